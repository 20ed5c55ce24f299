/*
 * Handles the login button. It finds the expected password: the session password with one account,
 * or the selected user's with several. It compares that with the matching password field. On
 * success it opens CalendarActivity and finishes the login screen; otherwise it sets an error on
 * that field.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    // login button click
    @Override
    public final void onClick(View view) {
        boolean signInSuccess = true;
        String password = "";
        String enteredPassword = "";

        // A userCount of 0 or less leaves both strings empty, so the outcome then depends only on
        // whether the session holds a password.
        if (this.activity.userCount == 1) {
            password = UserSession.loadPassword(this.activity.getApplicationContext());
            enteredPassword = this.activity.password1Edit.getText().toString();
        } else if (this.activity.userCount > 1) {
            User user = (User) this.activity.users.get(this.activity.usersSpinner.getSelectedItemPosition());
            // The chosen user becomes the session user before any check, even if the entered
            // password later turns out wrong.
            UserSession.saveUserWithPassword(this.activity.getApplicationContext(), user.id, user.name, user.prefName, user.password);
            // A null password skips every check and goes straight to the calendar.
            if (user.password == null) {
                Intent intent = new Intent(this.activity.getApplicationContext(), CalendarActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }

            password = user.password;
            enteredPassword = this.activity.password2Edit.getText().toString();
        }

        // When the session password is blank no password is asked for; signInSuccess stays true
        // and login goes through.
        if (AppUtils.isNotBlank(UserSession.loadPassword(this.activity.getApplicationContext()))) {
            if (AppUtils.isNotBlank(enteredPassword)) {
                if (password.equals(enteredPassword)) {
                    signInSuccess = true;
                } else {
                    signInSuccess = false;
                }
            } else {
                // An empty entry is reported on the field in use: password1Edit for one account,
                // password2Edit otherwise.
                if (this.activity.userCount == 1) {
                    this.activity.password1Edit.setError(this.activity.getString(R.string.password_must_be_fill));
                    return;
                }

                this.activity.password2Edit.setError(this.activity.getString(R.string.password_must_be_fill));
                return;
            }
        }

        if (signInSuccess) {
            Intent intent = new Intent(this.activity.getApplicationContext(), CalendarActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }

        if (this.activity.userCount == 1) {
            this.activity.password1Edit.setError(this.activity.getString(R.string.password_must_be_same));
            return;
        }

        this.activity.password2Edit.setError(this.activity.getString(R.string.password_must_be_same));
    }
}
