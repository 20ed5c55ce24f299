/*
 * Holds one user's display name for the users list adapter.
 */
package com.norririx.ibrahim.mcc.pro;

final class UserItem {
    final UsersActivity activity;
    String name;

    UserItem(UsersActivity activity) {
        this.activity = activity;
    }
}
