/*
 * Writes and counts marker rows in TBL_NEW_DB_INIT. insertInitRow adds a row with created set to
 * 1. countInitRows returns how many such rows exist, so zero means no marker has been written. The
 * table is not created here.
 */
package com.norririx.ibrahim.mcc.pro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class InitDatabase extends SQLiteOpenHelper
{

	public InitDatabase(Context context, String name)
	{
		super(context, name, null, 3);
	}

	/**
	 * Creates nothing, so both methods need TBL_NEW_DB_INIT to exist already.
	 */
	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase)
	{
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
	{
	}

	public final int insertInitRow()
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("created", Integer.valueOf(1));
		long index = sqlitedatabase.insert("TBL_NEW_DB_INIT", null, contentvalues);
		sqlitedatabase.close();
		return (int)index;
	}

	public final int countInitRows()
	{
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		Cursor cursor = sqlitedatabase.rawQuery("select count(*) from TBL_NEW_DB_INIT", null);
		// count(*) always yields exactly one row. Reading index 0 therefore works even on an empty
		// table and gives 0.
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		sqlitedatabase.close();
		return count;
	}
}
