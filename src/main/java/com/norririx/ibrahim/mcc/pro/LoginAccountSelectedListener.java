/*
 * Updates the login screen when an account is picked in the spinner. It shows or hides the
 * password field for that user and applies the user's locale.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

final class LoginAccountSelectedListener implements AdapterView.OnItemSelectedListener {
    final LoginActivity activity;

    LoginAccountSelectedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first call only sets loginPending and returns, so the password fields and locale
        // change only from the second selection on.
        if (!this.activity.loginPending) {
            this.activity.loginPending = true;
            return;
        }

        // Spinner positions index activity.users directly, so both must hold users in the same
        // order.
        User user = (User) this.activity.users.get(position);
        // the password fields are only shown for users that have a password
        if (AppUtils.isNotBlank(user.password)) {
            this.activity.passwordLabel.setVisibility(View.VISIBLE);
            this.activity.password2Edit.setVisibility(View.VISIBLE);
        } else {
            this.activity.passwordLabel.setVisibility(View.GONE);
            this.activity.password2Edit.setVisibility(View.GONE);
        }

        this.activity.applyUserLocale(user);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
