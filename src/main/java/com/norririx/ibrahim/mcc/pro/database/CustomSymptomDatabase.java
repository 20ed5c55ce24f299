/*
 * Keeps a user's custom symptoms in TBL_CUSTOM_SYMPTOM, keyed on the pair (user_id, symptom_id).
 * onCreate and onUpgrade both create the table if it is missing. Reads and id allocation use the
 * session user. updateSymptom matches on the symptom's own ids. A new symptom takes its id from
 * nextSymptomId before insertSymptom stores it.
 */
package com.norririx.ibrahim.mcc.pro.database;

import static com.norririx.ibrahim.mcc.pro.utils.AppUtils.buildWhereClause;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class CustomSymptomDatabase extends SQLiteOpenHelper
{

	private Context context;

	private String[] symptomColumns =
	{
		"user_id",
		"symptom_id",
		"symptom_name"
	};

	public CustomSymptomDatabase(Context context, String name)
	{
		super(context, name, null, 3);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase)
	{
		// The composite primary key allows one row per symptom id per user. Inserting a duplicate
		// pair therefore fails.
		sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_SYMPTOM (user_id INTEGER,symptom_id INTEGER,symptom_name TEXT, PRIMARY KEY(user_id,symptom_id))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
	{
		// Only ever adds the table when it is missing. IF NOT EXISTS makes this harmless when the
		// table is already there, and existing rows are untouched.
		if(oldVersion < newVersion)
			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_SYMPTOM (user_id INTEGER,symptom_id INTEGER,symptom_name TEXT, PRIMARY KEY(user_id,symptom_id))");
	}

	/**
	 * Same scheme as the mood ids. The highest symptom_id of the session user plus one, so 107
	 * gives 108. A user with no symptoms gets 100.
	 */
	public final int nextSymptomId()
	{
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		Cursor cursor = sqlitedatabase.query("TBL_CUSTOM_SYMPTOM", new String[] {
			"symptom_id"
		}, "user_id=?", new String[] {
			String.valueOf(UserSession.loadUserId(context.getApplicationContext()))
		}, null, null, "symptom_id DESC", "1");
		int lastId = -1;
		if(cursor.moveToNext())
			lastId = cursor.getInt(0);
		sqlitedatabase.close();
		cursor.close();
		// custom symptom ids start at 100
		if(lastId == -1)
			lastId = 99;
		return lastId + 1;
	}

	/**
	 * Returns the new rowid cast to int. It returns -1 when SQLiteDatabase.insert fails, for
	 * example on a duplicate (user_id, symptom_id).
	 */
	public final int insertSymptom(CustomSymptom symptom)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("user_id", Integer.valueOf(symptom.userId));
		contentvalues.put("symptom_id", Integer.valueOf(symptom.symptomId));
		contentvalues.put("symptom_name", symptom.symptomName);
		long index = sqlitedatabase.insert("TBL_CUSTOM_SYMPTOM", null, contentvalues);
		sqlitedatabase.close();
		return (int)index;
	}

	public final List getAllSymptoms()
	{
		ArrayList arraylist = new ArrayList();
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		Cursor cursor = sqlitedatabase.query("TBL_CUSTOM_SYMPTOM", symptomColumns, buildWhereClause("user_id"), new String[] {
			String.valueOf(UserSession.loadUserId(context.getApplicationContext()))
		}, null, null, null, null);
		while(cursor.moveToNext())
		{
			CustomSymptom s = new CustomSymptom();
			s.userId = cursor.getInt(0);
			s.symptomId = cursor.getInt(1);
			s.symptomName = cursor.getString(2);
			arraylist.add(s);
		}

		sqlitedatabase.close();
		cursor.close();
		return arraylist;
	}

	/**
	 * Only the name changes, and rows are matched by the symptom's own userId and symptomId. When
	 * no row matches, nothing is written.
	 */
	public final void updateSymptom(CustomSymptom s)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("symptom_name", s.symptomName);
		sqlitedatabase.update("TBL_CUSTOM_SYMPTOM", contentvalues, buildWhereClause("user_id", "symptom_id"), new String[] {
			String.valueOf(s.userId), String.valueOf(s.symptomId)
		});
		sqlitedatabase.close();
	}
}
