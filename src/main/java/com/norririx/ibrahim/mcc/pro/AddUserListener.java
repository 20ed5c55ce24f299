/*
 * Click handler for the add-user button of UsersActivity: it opens NewUserActivity for a result,
 * so the outcome comes back to the activity's result callback under request code 15.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class AddUserListener implements View.OnClickListener {
    // Instance variables
    final UsersActivity activity;

    // Constructor
    AddUserListener(final UsersActivity usersActivity) {
        activity = usersActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(activity.getApplicationContext(), NewUserActivity.class);
        activity.startActivityForResult(intent, 15);
    }
}
