/*
 * Lists the stored users, with a button to add one and a long press on a row. loadUsers fills the
 * package-visible users field from the user database and only then builds a new UsersAdapter from
 * this activity, so the adapter is made after the list is loaded. A result for request 15 that
 * carries data triggers a reload. removeUser clears one user's preferences before deleting their
 * days and then their user record.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.List;

public class UsersActivity extends CommonActivity {

    // Widgets
    private UsersAdapter usersAdapter;
    private ListView usersList;
    private ImageButton newUserButton;
    private ImageButton cancelButton;

    // Data
    List users;

    /**
     * Removes the preferences and all stored data of the given user.
     */
    static void removeUser(UsersActivity activity, User user) {
        // commit writes the emptied preferences synchronously; the database rows, the days first
        // and then the user, are then deleted by user.id.
        activity.getSharedPreferences(user.prefName, MODE_PRIVATE).edit().clear().commit();
        DatabaseProvider.getMainDatabase(activity.getApplicationContext()).deleteDaysOfUser(user.id);
        DatabaseProvider.getUserDatabase(activity.getApplicationContext()).deleteUser(user.id);
    }

    /**
     * Each call replaces users and sets a fresh adapter rather than updating the old one, and
     * shows the banner ad again.
     */
    final void loadUsers() {

        // Show the ads
        AppUtils.showBannerAd(this);

        // Load itemList
        users = DatabaseProvider.getUserDatabase(getApplicationContext()).getUsers();
        usersAdapter = new UsersAdapter(this);
        usersList.setAdapter(usersAdapter);
    }

    @Override
    public final void initContent() {

        // Set layout
        super.initLayout(R.layout.users, R.string.users);

        // Widgets
        usersList = (ListView) findViewById(R.id.lvUsers);
        newUserButton = (ImageButton) findViewById(R.id.btnNewUser);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        // Load users
        loadUsers();

        // Listeners
        usersList.setOnItemLongClickListener(new UserLongClickListener(this));
        newUserButton.setOnClickListener(new AddUserListener(this));
        cancelButton.setOnClickListener(new UsersFinishClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // What to do when the activity returns
        switch (requestCode) {
            // Only request 15 reloads, and only when the returned intent is non-null; any other
            // result leaves the list as it is.
            case 15:
                if (data != null) {

                    // Load users
                    loadUsers();
                }
                break;
        }
    }
}
