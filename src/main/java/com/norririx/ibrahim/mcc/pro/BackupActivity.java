/*
 * Shows the backup and restore settings. initContent loads the layout, shows a banner ad and reads
 * the "auto_backup" flag from the preferences file whose name UserSession supplies. A missing key
 * counts as false, so the checkbox starts unchecked. It then gives each button and the checkbox a
 * listener built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/** backup/restore settings */
public class BackupActivity extends CommonActivity {
	
	private ImageButton cancelButton; 		/* cancel button */
	private Button backupToSdButton;
	private Button restoreFromSdButton;
	private CheckBox autoBackupCheckBox;

	@Override
	public final void initContent() {
		super.initLayout(R.layout.backup, R.string.backup);
		
		autoBackupCheckBox = (CheckBox)findViewById(R.id.cbAutoBackup);
		cancelButton = (ImageButton)findViewById(R.id.btnCancel);
		backupToSdButton = (Button)findViewById(R.id.btnBackupToSD);
		restoreFromSdButton = (Button)findViewById(R.id.btnRestoreFromSD);
		
		AppUtils.showBannerAd(this);
		
		/** get app prefs */
		SharedPreferences appPrefs = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE); 
		
		/** check auto backup is enabled */
		if(appPrefs.getBoolean("auto_backup", false))
			autoBackupCheckBox.setChecked(true);
		else
			autoBackupCheckBox.setChecked(false);
		
		/** set click listeners */
		cancelButton.setOnClickListener(new BackupCloseClickListener(this));
		// The activity is passed as both constructor arguments, here and for the restore listener.
		backupToSdButton.setOnClickListener(new BackupToSdClickListener(this, this));
		restoreFromSdButton.setOnClickListener(new RestoreFromSdClickListener(this, this));
		// This listener is attached only after setChecked has run above, so setting the initial
		// state does not trigger it.
		autoBackupCheckBox.setOnCheckedChangeListener(new AutoBackupToggleListener(this));
		
	}
	
}
