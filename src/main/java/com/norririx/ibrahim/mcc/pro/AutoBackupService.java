package com.norririx.ibrahim.mcc.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

/** auto backup receiver */
public class AutoBackupService extends BroadcastReceiver {
	
	/**
	 * Every broadcast runs the same silent backup with the given context; the intent is not used.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		/** Perform backup */
		StorageBackup.backupDatabase(context, false);
    }
}
