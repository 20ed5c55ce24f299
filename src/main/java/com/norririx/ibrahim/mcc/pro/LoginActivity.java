/*
 * Decides which user is signed in at start-up and asks for a password when one is set. initContent
 * loads all users. With none, it creates and stores a default user and opens the calendar;
 * otherwise the first user becomes current. The current user's language is applied before the
 * layout is inflated. restoreSession then picks a user from the "from_users" extra, cancels a
 * passed notification, and shows either the single-user or the multi-user panel. Login, forgotten
 * password and spinner changes go to listener objects built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.enums.UserType;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends CommonActivity {


    List users;
    /**
     * Cached size of users. Zero, one and more than one select the default-user, single-user and
     * multi-user paths.
     */
    int userCount;
    Button loginButton;
    Button forgetPasswordButton;
    boolean loginPending = false;
    private LinearLayout singleUserLayout;
    /**
     * Time of the last back press in millis. Starting at 0 makes the first press compare against
     * the epoch, so it only shows the toast.
     */
    private long lastBackPressTime = 0;
    private Toast toast;
    private TextView userNameLabel;
    private LinearLayout multipleUserLayout;
    TextView passwordLabel;
    ClearableEditText password1Edit;
    Spinner usersSpinner;
    ClearableEditText password2Edit;


    // Makes the given user the current one and refreshes the screen texts in that user's language.
    void applyUserLocale(User user) {
        // Saves the session without a password, unlike the saveUserWithPassword calls in
        // restoreSession.
        UserSession.saveUser(getApplicationContext(), user.id, user.name, user.prefName);
        SharedPreferences prefs = this.getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        LocaleHelper.applyLanguage(getBaseContext(), prefs);

        // Views already on screen kept the strings of the previous language, so each text is set
        // again from its resource.
        titleText.setText(R.string.app_name);
        subtitleText.setText(R.string.login);
        ((TextView) findViewById(R.id.tvUsers2Dot)).setText(getString(R.string.users2dot));
        usersSpinner.setPromptId(R.string.users2dot);
        ((TextView) findViewById(R.id.tvPassword2)).setText(getString(R.string.password2dot));
        loginButton.setText(R.string.login);
        forgetPasswordButton.setText(R.string.password_forget);
    }

    private void restoreSession() {

        int userIndex = 0;
        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            // The extra is an index into users, in the order the user database returned them. -1
            // or a missing key falls back to index 0.
            userIndex = bn.getInt("from_users", -1);
            if (userIndex != -1){
                User selectedUser = (User) users.get(userIndex);
                // A user with a blank password is opened straight away. finish() does not end this
                // method, so the rest still runs with index 0.
                if (!AppUtils.isNotBlank(selectedUser.password)) {
                    UserSession.saveUserWithPassword(getApplicationContext(), selectedUser.id, selectedUser.name, selectedUser.prefName, selectedUser.password);
                    startActivity(new Intent(getApplicationContext(), CalendarActivity.class));
                    finish();
                    userIndex = 0;
                }
            } else {
                userIndex = 0;
            }

            // A notification id passed in the extras is cancelled through the NotificationManager.
            int notificationId = bn.getInt("notuniqueid", -1);
            if (notificationId != -1) {
                NotificationManager mNotifyMgr = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                mNotifyMgr.cancel(notificationId);
            }

        }

        if (userCount == 1) {
            User user = (User) users.get(0);
            UserSession.saveUserWithPassword(getApplicationContext(), user.id, user.name, user.prefName, user.password);

            // Reads the password back from the session just stored. A blank password skips the
            // form and opens the calendar.
            if (!AppUtils.isNotBlank(UserSession.loadPassword(getApplicationContext()))) {
                startActivity(new Intent(getApplicationContext(), CalendarActivity.class));
                finish();
            } else {
                singleUserLayout.setVisibility(View.VISIBLE);
                userNameLabel.setText(user.name);
            }
        } else if (userCount > 1) {

            List userNames = new ArrayList();
            for (Object u : users) {
                userNames.add(((User) u).name);
            }

            ArrayAdapter userAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, userNames);
            userAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            usersSpinner.setAdapter(userAdapter);
            usersSpinner.setSelection(userIndex);

            multipleUserLayout.setVisibility(View.VISIBLE);

            // The password row is shown only when the preselected user has a non-blank password.
            // This sets the row for that first selection only.
            User u = (User) users.get(userIndex);
            if (AppUtils.isNotBlank(u.password)) {
                passwordLabel.setVisibility(View.VISIBLE);
                password2Edit.setVisibility(View.VISIBLE);
            } else {
                passwordLabel.setVisibility(View.GONE);
                password2Edit.setVisibility(View.GONE);
            }
        }


        // Applies the language again from the current session's preferences, since the branches
        // above may have changed the current user.
        SharedPreferences prefs = this.getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        LocaleHelper.applyLanguage(getBaseContext(), prefs);

        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(getString(R.string.login));
        headerActionView.setVisibility(View.GONE);

    }

    @Override
    public final void initContent() {

        users = DatabaseProvider.getUserDatabase(getApplicationContext()).getUsers();
        userCount = users.size();
        // First run: a default user with a generated preferences name is inserted, stored in the
        // session, and the calendar opens.
        if (userCount == 0) {
            User defaultUser = new User();
            defaultUser.name = getString(R.string.defaultUser);
            defaultUser.userType = UserType.DEFAULT.getCode();
            defaultUser.prefName = AppUtils.generatePrefName();
            int userId = DatabaseProvider.getUserDatabase(getApplicationContext()).insertUser(defaultUser);
            UserSession.saveUser(getApplicationContext(), userId, defaultUser.name, defaultUser.prefName);
            startActivity(new Intent(getApplicationContext(), CalendarActivity.class));
            finish();
        } else {
            User user = (User) users.get(0);
            // Makes the first user current so the language lookup below has a preferences file to
            // read.
            UserSession.saveUser(getApplicationContext(), user.id, user.name, user.prefName);
        }

        SharedPreferences prefs = this.getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // Applied before initLayout so the inflated layout uses the user's language.
        LocaleHelper.applyLanguage(this, prefs);
        super.initLayout(R.layout.login, R.string.app_name);

        userNameLabel = (TextView) findViewById(R.id.tvUserName);
        passwordLabel = (TextView) findViewById(R.id.tvPassword2);
        password1Edit = (ClearableEditText) findViewById(R.id.etPassword1);
        usersSpinner = (Spinner) findViewById(R.id.sUsers);
        password2Edit = (ClearableEditText) findViewById(R.id.etPassword2);
        multipleUserLayout = (LinearLayout) findViewById(R.id.lyMultipleUser);
        singleUserLayout = (LinearLayout) findViewById(R.id.lySingleUser);
        loginButton = (Button) findViewById(R.id.btnLogin);
        forgetPasswordButton = (Button) findViewById(R.id.btnPasswordForget);

        restoreSession();

        usersSpinner.setOnItemSelectedListener(new LoginAccountSelectedListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        forgetPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this));

        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(getString(R.string.login));
        headerActionView.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // Two presses less than 3000 ms apart exit. A press at 10000 then one at 12500 gives 2500
        // and exits. A second press at 13500 gives 3500, shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackPressTime < 3000) {
            if (toast != null)
                toast.cancel();
            exitApplication();
        } else {
            toast = showToast(R.string.double_back_for_exit, true);
            lastBackPressTime = System.currentTimeMillis();
        }
    }




}
