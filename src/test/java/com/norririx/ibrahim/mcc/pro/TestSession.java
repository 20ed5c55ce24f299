package com.norririx.ibrahim.mcc.pro;

import android.content.Context;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/**
 * Stores a new user and makes it the session user, as LoginActivity does.
 */
final class TestSession {

    private TestSession() {
    }

    static void logIn(Context ctx, String name, String prefName) {
        User user = new User();
        user.name = name;
        user.prefName = prefName;
        int id = DatabaseProvider.getUserDatabase(ctx).insertUser(user);
        UserSession.saveUser(ctx, id, name, prefName);
    }
}
