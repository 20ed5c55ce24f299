package com.norririx.ibrahim.mcc.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

/** auto backup receiver */
public class AutoBackupService extends BroadcastReceiver {
	
	/**
	 * Every broadcast runs the same backup call; the given context and intent are not used.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		/** Perform backup */
		StorageBackup.backupDatabase(null, false);
    }
}
