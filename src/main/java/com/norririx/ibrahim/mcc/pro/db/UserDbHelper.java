/*
 * Reads and clears TBL_USER_MODEL, mapping each row to a UserModel. Its onCreate and onUpgrade do
 * nothing, so the table must already exist in the named database, for example from
 * CalendarDbHelper.onCreate. Each method opens and closes its own handle.
 */
package com.norririx.ibrahim.mcc.pro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class UserDbHelper extends SQLiteOpenHelper {
    /**
     * The order fixes the indices loadUsers reads, and email_send_count is not part of it.
     */
    private String[] columns = {"user_id", "username", "user_type", "password", "email", "security_question", "security_answer", "pref_name", "last_email_send_date"};

    public UserDbHelper(Context context, String databaseName) {
        super(context, databaseName, null, 8);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns all users with no filter, in the order the query yields them; an empty table gives
     * an empty list.
     */
    public final List loadUsers() {
        List users = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query("TBL_USER_MODEL", columns, null, null, null, null, null, null);
        while (c.moveToNext()) {
            UserModel user = new UserModel();
            user.userId = c.getInt(0);
            user.username = c.getString(1);
            user.userType = c.getInt(2);
            user.password = c.getString(3);
            user.email = c.getString(4);
            user.securityQuestion = c.getString(5);
            user.securityAnswer = c.getString(6);
            user.prefName = c.getString(7);
            user.lastEmailSendDate = c.getLong(8);
            users.add(user);
        }
        db.close();
        c.close();
        return users;
    }

    /**
     * Deletes every user row; rows in the calendar and symptom tables remain.
     */
    public final void clearUsers() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("TBL_USER_MODEL", null, null);
        db.close();
    }

}
