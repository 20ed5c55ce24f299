/*
 * Saves the account form of NewUserActivity once NewUserActivity.validateInput accepts it. A new
 * User is inserted; an update refreshes the session and then rewrites the stored row. Either way
 * the activity finishes with RESULT_OK, returning the username, the password and whether this was
 * an update.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.enums.UserType;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class NewUserSaveListener implements View.OnClickListener {
   final NewUserActivity activity;

   NewUserSaveListener(NewUserActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      boolean valid = NewUserActivity.validateInput(this.activity);
      if(valid) {
         if(!this.activity.isUpdate) {
            // Only new users get the LATER user type and a generated prefName. An update keeps
            // the stored values.
            this.activity.existingUser = new User();
            this.activity.existingUser.userType = UserType.LATER.getCode();
            this.activity.existingUser.prefName = AppUtils.generatePrefName();
         }

         this.activity.existingUser.name = this.activity.usernameEdit.getText().toString();
         // Only the checked security option is written: the email for the email radio, or the
         // question and answer for the question radio. The fields of the other option keep
         // whatever the User already held.
         if(this.activity.emailRadio.getId() == this.activity.securityTypeGroup.getCheckedRadioButtonId()) {
            this.activity.existingUser.email = this.activity.emailEdit.getText().toString();
         } else if(this.activity.questionRadio.getId() == this.activity.securityTypeGroup.getCheckedRadioButtonId()) {
            this.activity.existingUser.securityQuestion = this.activity.questionEdit.getText().toString();
            // The answer is lowercased with the current configuration locale, so answers that
            // differ only in letter case are stored the same.
            this.activity.existingUser.securityAnswer = this.activity.answerEdit.getText().toString().toLowerCase(this.activity.getResources().getConfiguration().locale);
         }

         this.activity.existingUser.password = this.activity.passwordEdit.getText().toString();
         // On update the session is saved with the user's id, prefName, new name and new password
         // before the database row changes.
         if(this.activity.isUpdate) {
            UserSession.saveUserWithPassword(this.activity.getApplicationContext(), this.activity.existingUser.id, this.activity.existingUser.name, this.activity.existingUser.prefName, this.activity.existingUser.password);
            DatabaseProvider.getUserDatabase(this.activity.getApplicationContext()).updateUser(this.activity.existingUser);
         } else {
            DatabaseProvider.getUserDatabase(this.activity.getApplicationContext()).insertUser(this.activity.existingUser);
         }

         // The caller receives the typed credentials as "username" and "password", plus "update"
         // to tell a new account from an edit.
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putString("username", this.activity.existingUser.name);
         bundle.putString("password", this.activity.existingUser.password);
         bundle.putBoolean("update", this.activity.isUpdate);
         intent.putExtras(bundle);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      }

   }
}
