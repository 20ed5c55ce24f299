/*
 * Closes the users screen by finishing its activity when the attached view is clicked.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class UsersFinishClickListener implements View.OnClickListener {
    final UsersActivity activity;

    UsersFinishClickListener(UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
