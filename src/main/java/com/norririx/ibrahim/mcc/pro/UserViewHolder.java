/*
 * Caches a user row's name TextView so that recycled rows skip findViewById.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.TextView;

final class UserViewHolder {
    final UsersActivity activity;
    TextView userName;

    UserViewHolder(UsersActivity activity) {
        this.activity = activity;
    }
}
