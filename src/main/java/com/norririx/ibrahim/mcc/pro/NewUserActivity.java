/*
 * Form that creates an account or, when the "update" extra is true, edits the signed-in user's
 * details. The account has a name, an optional password and a recovery method chosen by radio
 * button: either an email address or a security question with its answer, each in its own layout.
 * initContent prefills the form in update mode and wires listener classes for save, cancel and
 * switching the recovery type. validateInput is the static check of the form; it marks the first
 * bad field with an error and moves focus there.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

public class NewUserActivity extends CommonActivity{
	
	RadioGroup securityTypeGroup;
	RadioButton emailRadio;
	RadioButton questionRadio;
	ClearableEditText usernameEdit;
	ClearableEditText passwordEdit;
	ClearableEditText passwordReEdit;
	LinearLayout emailLayout;
	LinearLayout questionLayout;
	ClearableEditText emailEdit;
	ClearableEditText questionEdit;
	ClearableEditText answerEdit;
	User existingUser;
	private View.OnClickListener saveClickListener;
	private ImageButton saveButton;
	private ImageButton cancelButton;
	
	/**
	 * Read from the intent before the layout is set, because it picks both the screen title and
	 * whether the fields are loaded from the database.
	 */
	boolean isUpdate = false;
	
	// checks the form and marks the first invalid field with an error
	static boolean validateInput(NewUserActivity activity) {
		// Stays false after username or password errors, while recovery errors return early.
		boolean valid = false;
		if (!AppUtils.isNotBlank(activity.usernameEdit.getText().toString())) {
			activity.usernameEdit.setError(activity.getString(R.string.username_must_be_fill));
			activity.usernameEdit.requestFocus();
		} else {
			String password = activity.passwordEdit.getText().toString();
			String passwordRe = activity.passwordReEdit.getText().toString();
			boolean hasPassword = AppUtils.isNotBlank(password);
			// Both passwords must be blank, or both filled and exactly equal: "abc" and "abc "
			// fail, and two empty fields pass.
			if (hasPassword == AppUtils.isNotBlank(passwordRe) && password.equals(passwordRe)) {
				// Recovery details are required only when a password is set; with no password, the
				// form is valid once the username check passes.
				if (hasPassword) {
					if (activity.emailRadio.getId() == activity.securityTypeGroup.getCheckedRadioButtonId()) {
						String email = activity.emailEdit.getText().toString();
						if (!AppUtils.isNotBlank(email)) {
							activity.emailEdit.setError(activity.getString(R.string.email_must_be_fill));
							activity.emailEdit.requestFocus();
							return false;
						}
						if (!AppUtils.isValidEmail(email)) {
							activity.emailEdit.setError(activity.getString(R.string.email_must_be_valid));
							activity.emailEdit.requestFocus();
							return false;
						}
					} else if (activity.questionRadio.getId() == activity.securityTypeGroup.getCheckedRadioButtonId()) {
						String question = activity.questionEdit.getText().toString();
						String answer = activity.answerEdit.getText().toString();
						if (!AppUtils.isNotBlank(question)) {
							activity.questionEdit.setError(activity.getString(R.string.question_and_answer_must_be_fill));
							activity.questionEdit.requestFocus();
							return false;
						}
						if (!AppUtils.isNotBlank(answer)) {
							activity.answerEdit.setError(activity.getString(R.string.question_and_answer_must_be_fill));
							activity.answerEdit.requestFocus();
							return false;
						}
					}
				}
				valid = true;
			} else {
				activity.passwordEdit.setError(activity.getString(R.string.password_must_be_same));
				activity.passwordEdit.requestFocus();
			}
		}
		return valid;
	}
	
	@Override
	public final void initContent() {
		
		Intent previousIntent = getIntent();
		Bundle recentUserBundle = previousIntent.getExtras();
		
		if (recentUserBundle != null) {
			isUpdate = recentUserBundle.getBoolean("update", false);
		}
		super.initLayout(R.layout.new_user, isUpdate ? R.string.user_details : R.string.new_user);
		saveButton = (ImageButton) findViewById(R.id.btnSave);
		cancelButton = (ImageButton) findViewById(R.id.btnCancel);
		securityTypeGroup = (RadioGroup) findViewById(R.id.rgSecurityType);
		emailRadio = (RadioButton) findViewById(R.id.rbEmailPro);
		questionRadio = (RadioButton) findViewById(R.id.rbSecurityQue);
		usernameEdit = (ClearableEditText) findViewById(R.id.etUsername);
		passwordEdit = (ClearableEditText) findViewById(R.id.etPassword);
		passwordReEdit = (ClearableEditText) findViewById(R.id.etPasswordRe);
		emailLayout = (LinearLayout) findViewById(R.id.lyEmailPro);
		questionLayout = (LinearLayout) findViewById(R.id.lySecurityQue);
		emailEdit = (ClearableEditText) findViewById(R.id.etEmailPro);
		questionEdit = (ClearableEditText) findViewById(R.id.etSecurityQue);
		answerEdit  = (ClearableEditText) findViewById(R.id.etAnswer);
		
		if (isUpdate) {
			// Loads the user by the id stored in the session; the fields below are filled from
			// this record.
			existingUser = DatabaseProvider.getUserDatabase(getApplicationContext()).getUser(UserSession.loadUserId(getApplicationContext()));
			
			usernameEdit.setText(existingUser.name);
			
			String password = existingUser.password;
			
			// The same stored password goes into both boxes, so an unchanged form passes the
			// matching check.
			passwordEdit.setText(password);
			passwordReEdit.setText(password);
			
			// A non-blank email selects email recovery; otherwise the question layout is shown
			// with the stored question and answer.
			if (AppUtils.isNotBlank(existingUser.email)) {
				emailRadio.setChecked(true);
				emailEdit.setText(existingUser.email);
				emailLayout.setVisibility(View.VISIBLE);
			} else {
				questionRadio.setChecked(true);
				questionEdit.setText(existingUser.securityQuestion);
				answerEdit.setText(existingUser.securityAnswer);
				questionLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// New accounts start with security-question recovery selected and visible.
			questionRadio.setChecked(true);
			questionLayout.setVisibility(View.VISIBLE);
		}
		
		// Listeners are attached last, so the setChecked calls above never reach the
		// checked-change listener.
		saveClickListener = new NewUserSaveListener(this);
		saveButton.setOnClickListener(saveClickListener);
		cancelButton.setOnClickListener(new NewUserCancelListener(this));
		securityTypeGroup.setOnCheckedChangeListener(new NewUserTypeCheckedListener(this));
	}
	
}
