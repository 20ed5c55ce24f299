/*
 * Records which symptoms the current user logged on each day, with a severity, in the SQLite table
 * TBL_SYMPTOM. Within a day the symptom code itself picks the row, so lookups, deletes and updates
 * match on day number, user id and symptom. Raw times from callers become day numbers through
 * AppUtils.toDayNumber. Reads and deletes take the user from UserSession, while insert and update
 * use the ids in the SymptomRecord. getSymptomsBetween spans a range of days, and the other reads
 * cover a single day.
 */
package com.norririx.ibrahim.mcc.pro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class SymptomDatabase extends SQLiteOpenHelper
{
  /**
   * Gives access to the application context for UserSession lookups.
   */
  private Context context;
  
  public SymptomDatabase(Context context, String name)
  {
    super(context, name, null, 3);
    this.context = context;
  }
  
  /**
   * symptom.date must already be a day number; the return is the new row id, or -1 when
   * SQLiteDatabase.insert fails.
   */
  public final int insertSymptom(SymptomRecord symptom)
  {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("date", Integer.valueOf(symptom.date));
    values.put("user_id", Integer.valueOf(symptom.userId));
    values.put("symptom", Integer.valueOf(symptom.symptom));
    values.put("severe", Integer.valueOf(symptom.severe));
    long rowId = db.insert("TBL_SYMPTOM", null, values);
    db.close();
    return (int)rowId;
  }
  
  public final List getSymptomsBetween(long startTime, long endTime)
  {
    List symptoms = new ArrayList<>();
    SQLiteDatabase db = getReadableDatabase();
    int startDate = AppUtils.toDayNumber(startTime);
    int endDate = AppUtils.toDayNumber(endTime);
    // BETWEEN includes both ends, so a range from Monday to Wednesday yields all three days,
    // newest first. userId is not read and stays 0 in each record.
    Cursor cursor = db.query("TBL_SYMPTOM", new String[] { "date", "symptom", "severe" }, "date BETWEEN ? AND ? AND user_id=?", new String[] { String.valueOf(startDate), String.valueOf(endDate), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) }, null, null, "date DESC", null);
    while (cursor.moveToNext())
    {
      SymptomRecord symptom = new SymptomRecord();
      symptom.date = cursor.getInt(0);
      symptom.symptom = cursor.getInt(1);
      symptom.severe = cursor.getInt(2);
      symptoms.add(symptom);
    }
    db.close();
    cursor.close();
    return symptoms;
  }
  
  public final void deleteSymptomsForDate(long time)
  {
    int date = AppUtils.toDayNumber(time);
    SQLiteDatabase db = getWritableDatabase();
    db.delete("TBL_SYMPTOM", AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) });
    db.close();
  }
  
  /**
   * symptomId is matched against the symptom column, so this removes that symptom for the given
   * day and the current user.
   */
  public final void deleteSymptom(long time, int symptomId)
  {
    SQLiteDatabase db = getWritableDatabase();
    int date = AppUtils.toDayNumber(time);
    db.delete("TBL_SYMPTOM", AppUtils.buildWhereClause("date", "user_id", "symptom"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(symptomId) });
    db.close();
  }
  
  /**
   * Only severe is read from the row; null is returned when nothing matches.
   */
  public final SymptomRecord getSymptom(long time, int symptomId)
  {
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_SYMPTOM", new String[] { "severe" }, AppUtils.buildWhereClause("date", "user_id", "symptom"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(symptomId) }, null, null, null, null);
    SymptomRecord symptom = null;
    if (cursor.moveToFirst())
    {
      symptom = new SymptomRecord();
      symptom.userId = UserSession.loadUserId(context.getApplicationContext());
      symptom.date = date;
      symptom.symptom = symptomId;
      symptom.severe = cursor.getInt(0);
    }
    db.close();
    cursor.close();
    return symptom;
  }
  
  /**
   * Returns one record per matching row, in database order, each carrying the day number and the
   * current user id.
   */
  public final List getSymptomsForDate(long time)
  {
    List symptoms = new ArrayList<>();
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_SYMPTOM", new String[] { "symptom", "severe" }, AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) }, null, null, null, null);
    while (cursor.moveToNext())
    {
      SymptomRecord symptom = new SymptomRecord();
      symptom.userId = UserSession.loadUserId(context.getApplicationContext());
      symptom.date = date;
      symptom.symptom = cursor.getInt(0);
      symptom.severe = cursor.getInt(1);
      symptoms.add(symptom);
    }
    db.close();
    cursor.close();
    return symptoms;
  }
  
  /**
   * Changes only the severity of the row named by the record's date, userId and symptom code.
   */
  public final void updateSymptom(SymptomRecord symptom)
  {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("severe", Integer.valueOf(symptom.severe));
    db.update("TBL_SYMPTOM", values, AppUtils.buildWhereClause("date", "user_id", "symptom"), new String[] { String.valueOf(symptom.date), String.valueOf(symptom.userId), String.valueOf(symptom.symptom) });
    db.close();
  }
  
  @Override
  public final void onCreate(SQLiteDatabase database) {}
  
  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
