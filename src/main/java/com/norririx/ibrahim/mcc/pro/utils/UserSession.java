/*
 * Caches the current user's id, name, preference-file name and password in static fields. These
 * are backed by a shared preferences file that stores everything except the password. The save
 * methods update both the fields and the file. The load getters reload all four fields whenever
 * the value they return is missing, taking the password from the user database. getUserId and
 * getPrefName only read the cache, so they return 0 or null until a save or load has run.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;

public final class UserSession {

    public static int getUserId() {
        return userId;
    }

    public static int loadUserId(final Context context) {
        // userId starts at 0, so the first call loads the session.
        if(userId <= 0)
            loadSession(context);

        return userId;
    }

    public static void saveUser(final Context context, int userId, final String username, final String prefName) {
        UserSession.userId = userId;
        UserSession.username = username;
        UserSession.prefName = prefName;

        SharedPreferences.Editor editor = context.getSharedPreferences("common_pref_for_mcc", Context.MODE_PRIVATE).edit();

        editor.putInt("user_id", userId);
        editor.putString("username", username);
        editor.putString("pref_name", prefName);

        // commit writes synchronously, so the values are stored when this method returns.
        editor.commit();
    }

    public static void saveUserWithPassword(final Context context, int userId, final String username,
                                            final String prefName, final String password) {
        UserSession.userId = userId;
        UserSession.username = username;
        UserSession.prefName = prefName;
        UserSession.password = password;

        SharedPreferences.Editor editor = context.getSharedPreferences("common_pref_for_mcc", Context.MODE_PRIVATE).edit();

        editor.putInt("user_id", userId);
        editor.putString("username", username);
        editor.putString("pref_name", prefName);
        // The password stays in memory and in the user database only; a copy that older
        // versions stored here is removed.
        editor.remove("password");

        editor.commit();
    }

    public static String getPrefName() {
        return prefName;
    }

    public static String getUsername(final Context context) {
        // A cached name that AppUtils.isNotBlank rejects triggers a reload of the whole session,
        // which also overwrites the other cached fields.
        if(!AppUtils.isNotBlank(username))
            loadSession(context);

        return username;
    }

    public static String loadPrefName(final Context context) {
        if(!AppUtils.isNotBlank(prefName))
            loadSession(context);

        return prefName;
    }

    public static String loadPassword(final Context context) {
        if(!AppUtils.isNotBlank(password))
            loadSession(context);

        return password;
    }

    private static void loadSession(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences("common_pref_for_mcc", Context.MODE_PRIVATE);
        // With nothing saved, the id defaults to 1 and the names to null. The password comes from
        // that user's database row, or is null when no such user exists.
        userId = prefs.getInt("user_id", 1);
        username = prefs.getString("username", null);
        prefName = prefs.getString("pref_name", null);
        User user = DatabaseProvider.getUserDatabase(context).getUser(userId);
        password = user != null ? user.password : null;
    }

    private static int userId;
    private static String username;
    private static String prefName;
    private static String password;

}
