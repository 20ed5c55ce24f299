package com.norririx.ibrahim.mcc.pro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This database will be used for user management.In this database,user datas
 * will be stored.
 * 
 */
public final class UserDatabase extends SQLiteOpenHelper {

	/**
	 * Version number of User database.
	 */
	private static final int DATABASE_VERSION = 3;
	/**
	 * Pointer of "user_id" column.
	 */
	private static final int USER_ID_INDEX = 0;
	/**
	 * Pointer of "username" column.
	 */
	private static final int USERNAME_INDEX = 1;
	/**
	 * Pointer of "user_type" column.
	 */
	private static final int TYPE_INDEX = 2;
	/**
	 * Pointer of "password" column.
	 */
	private static final int PASSWORD_INDEX = 3;
	/**
	 * Pointer of "email" column.
	 */
	private static final int EMAIL_INDEX = 4;
	/**
	 * Pointer of "security_question" column.
	 */
	private static final int SECURITY_QUESTION_INDEX = 5;
	/**
	 * Pointer of "security_answer" column.
	 */
	private static final int SECURITY_ANSWER_INDEX = 6;
	/**
	 * Pointer of "pref_name" column.
	 */
	private static final int PREF_NAME_INDEX = 7;
	/**
	 * Pointer of "last_email_send_date" column.
	 */
	private static final int LAST_EMAIL_SEND_DATE_INDEX = 8;
	/**
	 * Pointer of "email_send_count" column.
	 */
	private static final int EMAIL_SEND_COUNT_INDEX = 9;
	/**
	 * Columns.
	 */
	private String[] columns = { "user_id", "username", "user_type", "password", "email", "security_question", "security_answer", "pref_name",
			"last_email_send_date", "email_send_count" };

	/**
	 * Constructor of this class.
	 * 
	 * @param context
	 *            Context of activity.
	 * @param databaseName
	 *            Name of the database.
	 */
	public UserDatabase(Context context, String databaseName) {
		// Raising DATABASE_VERSION makes the helper call onUpgrade for files created with a lower
		// version. A null factory uses the default cursor factory.
		super(context, databaseName, null, DATABASE_VERSION);
	}

	/**
	 * To create this database file for the first time with predefined scheme.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table lists its columns in a different order from the columns array (user_type comes
		// before username). The *_INDEX constants therefore only match cursors that project
		// columns explicitly, never SELECT *. pref_name is NOT NULL, so a row without it is
		// rejected.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_USER_MODEL (" + columns[USER_ID_INDEX] + " INTEGER PRIMARY KEY AUTOINCREMENT," + columns[TYPE_INDEX] + " INTEGER," + columns[USERNAME_INDEX]
				+ " TEXT," + columns[PASSWORD_INDEX] + " TEXT," + columns[EMAIL_INDEX] + " TEXT," + columns[SECURITY_QUESTION_INDEX] + " TEXT," + columns[EMAIL_SEND_COUNT_INDEX] + " INTEGER," + columns[PREF_NAME_INDEX]
				+ " TEXT NOT NULL," + columns[SECURITY_ANSWER_INDEX] + " TEXT," + columns[LAST_EMAIL_SEND_DATE_INDEX] + " INTEGER" + ")");
	}

	/**
	 * To upgrade existing database according to version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion) {
			// This only creates the table when it is missing. An existing table keeps its current
			// columns; none are added or changed.
			db.execSQL("CREATE TABLE IF NOT EXISTS TBL_USER_MODEL (" + columns[USER_ID_INDEX] + " INTEGER PRIMARY KEY AUTOINCREMENT," + columns[TYPE_INDEX] + " INTEGER," + columns[USERNAME_INDEX]
					+ " TEXT," + columns[PASSWORD_INDEX] + " TEXT," + columns[EMAIL_INDEX] + " TEXT," + columns[SECURITY_QUESTION_INDEX] + " TEXT," + columns[EMAIL_SEND_COUNT_INDEX] + " INTEGER,"
					+ columns[PREF_NAME_INDEX] + " TEXT NOT NULL," + columns[SECURITY_ANSWER_INDEX] + " TEXT," + columns[LAST_EMAIL_SEND_DATE_INDEX] + " INTEGER" + ")");
		}
	}

	/**
	 * To read all attributes of a user from database cursor.
	 * 
	 * @param cursor
	 *            Cursor of database.
	 * @param user
	 *            The user object which will be filled with read data.
	 */
	private static void readUser(Cursor cursor, User user) {
		// These positions are valid because every query here passes the columns array as the
		// projection, in that order. last_email_send_date is an INTEGER column but is read as
		// text.
		user.id = cursor.getInt(USER_ID_INDEX);
		user.name = cursor.getString(USERNAME_INDEX);
		user.userType = cursor.getInt(TYPE_INDEX);
		user.password = cursor.getString(PASSWORD_INDEX);
		user.email = cursor.getString(EMAIL_INDEX);
		user.securityQuestion = cursor.getString(SECURITY_QUESTION_INDEX);
		user.securityAnswer = cursor.getString(SECURITY_ANSWER_INDEX);
		user.prefName = cursor.getString(PREF_NAME_INDEX);
		user.lastEmailDate = cursor.getString(LAST_EMAIL_SEND_DATE_INDEX);
		user.emailCount = cursor.getInt(EMAIL_SEND_COUNT_INDEX);
	}

	/**
	 * To insert new user data to database.
	 * 
	 * @param user
	 *            User to be inserted.
	 * @return ID of inserted user.
	 */
	public int insertUser(User user) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues valuesSet = new ContentValues();
		valuesSet.put(columns[TYPE_INDEX], user.userType);
		valuesSet.put(columns[USERNAME_INDEX], user.name);
		valuesSet.put(columns[PASSWORD_INDEX], user.password);
		valuesSet.put(columns[EMAIL_INDEX], user.email);
		valuesSet.put(columns[SECURITY_QUESTION_INDEX], user.securityQuestion);
		valuesSet.put(columns[SECURITY_ANSWER_INDEX], user.securityAnswer);
		valuesSet.put(columns[PREF_NAME_INDEX], user.prefName);
		valuesSet.put(columns[LAST_EMAIL_SEND_DATE_INDEX], user.lastEmailDate);
		valuesSet.put(columns[EMAIL_SEND_COUNT_INDEX], user.emailCount);
		// A new user (id 0) gets its id from the primary key; a moved legacy user keeps its own.
		if (user.id > 0) valuesSet.put(columns[USER_ID_INDEX], user.id);
		int userId = (int) database.insert("TBL_USER_MODEL", null, valuesSet);
		// The database is closed after every call; the next get*Database call reopens it.
		database.close();
		return userId;
	}

	/**
	 * To get all users from database.
	 * 
	 * @return All users in a list.
	 */
	public List getUsers() {
		// An empty table gives an empty list, not null.
		List users = new ArrayList();
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query("TBL_USER_MODEL", columns, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			User user = new User();
			readUser(cursor, user);
			users.add(user);
		}
		database.close();
		cursor.close();
		return users;
	}

	/**
	 * To delete a user from database.
	 * 
	 * @param id
	 *            ID of the deleted user.
	 */
	public void deleteUser(int id) {
		SQLiteDatabase database = this.getWritableDatabase();
		// The id is passed as a string selection argument. An id with no matching row deletes
		// nothing and raises no error.
		database.delete("TBL_USER_MODEL", AppUtils.buildWhereClause(columns[USER_ID_INDEX]), new String[] { id + "" });
		database.close();
	}

	/**
	 * To get user by ID.
	 * 
	 * @param id
	 *            ID of the user.
	 * @return The user reference.
	 */
	public User getUser(int id) {
		// Stays null when no row has this id.
		User user = null;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query("TBL_USER_MODEL", columns, AppUtils.buildWhereClause(columns[USER_ID_INDEX]), new String[] { id + "" }, null, null, null, null);
		if (cursor.moveToFirst()) {
			user = new User();
			readUser(cursor, user);
		}
		database.close();
		cursor.close();
		return user;
	}

	/**
	 * To update the user in the database.
	 * 
	 * @param user
	 *            The user to be updated.
	 */
	public void updateUser(User user) {
		SQLiteDatabase database = this.getWritableDatabase();
		// user_type is not written, so an update never changes a user's type. The row is matched
		// by user.id; if no row matches, nothing is updated.
		ContentValues valuesSet = new ContentValues();
		valuesSet.put(columns[USERNAME_INDEX], user.name);
		valuesSet.put(columns[PASSWORD_INDEX], user.password);
		valuesSet.put(columns[EMAIL_INDEX], user.email);
		valuesSet.put(columns[SECURITY_QUESTION_INDEX], user.securityQuestion);
		valuesSet.put(columns[SECURITY_ANSWER_INDEX], user.securityAnswer);
		valuesSet.put(columns[PREF_NAME_INDEX], user.prefName);
		valuesSet.put(columns[LAST_EMAIL_SEND_DATE_INDEX], user.lastEmailDate);
		valuesSet.put(columns[EMAIL_SEND_COUNT_INDEX], user.emailCount);
		database.update("TBL_USER_MODEL", valuesSet, AppUtils.buildWhereClause(columns[USER_ID_INDEX]), new String[] { user.id + "" });
		database.close();
	}
}
