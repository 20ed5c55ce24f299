/*
 * Stores each user's notes per day in the SQLite table TBL_NOTES, keyed by day number, user id and
 * a per-day note id. Callers pass a raw time, which each method turns into a day number with
 * AppUtils.toDayNumber. Reads and deletes filter on the current user from UserSession, while
 * insert and update use the ids carried in the NoteRecord. getNextNoteId supplies the id for a new
 * record before insertNote is called. Each method opens the database, runs one statement and
 * closes it, so no connection is held between calls.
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

public final class NoteDatabase extends SQLiteOpenHelper
{
  /**
   * Kept only to reach the application context that UserSession reads the current user id from.
   */
  private Context context;
  
  public NoteDatabase(Context context, String name)
  {
    // Uses no cursor factory and schema version 3; the table is created in onCreate the first time
    // the file is opened.
    super(context, name, null, 3);
    this.context = context;
  }
  
  public final int insertNote(NoteRecord note)
  {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();
    // note.date must already be an AppUtils.toDayNumber value, because reads and deletes compare this
    // column against that key.
    values.put("date", Integer.valueOf(note.date));
    values.put("user_id", Integer.valueOf(note.userId));
    values.put("note_id", Integer.valueOf(note.noteId));
    values.put("note", note.text);
    values.put("olusturma_saati", note.createdTime);
    values.put("guncelleme_saati", note.updatedTime);
    long rowId = db.insert("TBL_NOTES", null, values);
    db.close();
    // SQLiteDatabase.insert returns -1 on failure, such as a second row with the same date, user
    // and note id, which breaks the primary key; the cast keeps that -1.
    return (int)rowId;
  }
  
  public final void deleteNotesForDate(long time)
  {
    SQLiteDatabase db = getWritableDatabase();
    int date = AppUtils.toDayNumber(time);
    // Removes every note the current user has on that day. The string arguments follow the column
    // order given to buildWhereClause.
    db.delete("TBL_NOTES", AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) });
    db.close();
  }
  
  /**
   * Deletes at most one row, since date, user_id and note_id together form the primary key.
   */
  public final void deleteNote(long time, int noteId)
  {
    SQLiteDatabase db = getWritableDatabase();
    int date = AppUtils.toDayNumber(time);
    db.delete("TBL_NOTES", AppUtils.buildWhereClause("date", "user_id", "note_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(noteId) });
    db.close();
  }
  
  public final NoteRecord getNote(long time, int noteId)
  {
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_NOTES", new String[] { "note", "olusturma_saati", "guncelleme_saati" }, AppUtils.buildWhereClause("date", "user_id", "note_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(noteId) }, null, null, null, null);
    NoteRecord note = null;
    // Null is returned when no row matches; the primary key allows at most one match.
    if (cursor.moveToFirst())
    {
      note = new NoteRecord();
      note.date = date;
      note.noteId = noteId;
      // This comes from UserSession rather than from the row. It equals the filter value, so it
      // matches what is stored.
      note.userId = UserSession.loadUserId(context.getApplicationContext());
      note.text = cursor.getString(0);
      note.createdTime = cursor.getString(1);
      note.updatedTime = cursor.getString(2);
    }
    db.close();
    cursor.close();
    return note;
  }
  
  /**
   * Rows come back in no set order, because the query passes no ordering; an empty list means the
   * user has no notes that day.
   */
  public final List getNotesForDate(long time)
  {
    List notes = new ArrayList<>();
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_NOTES", new String[] { "note_id", "note", "olusturma_saati", "guncelleme_saati" }, AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) }, null, null, null, null);
    while (cursor.moveToNext())
    {
      NoteRecord note = new NoteRecord();
      note.date = date;
      note.noteId = cursor.getInt(0);
      note.userId = UserSession.loadUserId(context.getApplicationContext());
      note.text = cursor.getString(1);
      note.createdTime = cursor.getString(2);
      note.updatedTime = cursor.getString(3);
      notes.add(note);
    }
    db.close();
    cursor.close();
    return notes;
  }
  
  /**
   * Only the text and update time change. date, userId and noteId pick the row and must match what
   * was inserted, and the creation time is left as stored.
   */
  public final void updateNote(NoteRecord note)
  {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("note", note.text);
    values.put("guncelleme_saati", note.updatedTime);
    db.update("TBL_NOTES", values, AppUtils.buildWhereClause("date", "user_id", "note_id"), new String[] { String.valueOf(note.date), String.valueOf(note.userId), String.valueOf(note.noteId) });
    db.close();
  }
  
  // One past the highest note id stored for the day, or 1 when there is none.
  public final int getNextNoteId(long time)
  {
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_NOTES", new String[] { "note_id" }, AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) }, null, null, "note_id DESC", "1");
    int lastId;
    // With stored ids 1, 2 and 5, the descending limit-one query yields 5, so 6 is returned; no
    // rows gives -1 and then 1.
    if (cursor.moveToNext()) {
      lastId = cursor.getInt(0);
    } else {
      lastId = -1;
    }
    db.close();
    cursor.close();
    if (lastId <= 0) {
      return 1;
    }
    return lastId + 1;
  }
  
  @Override
  public final void onCreate(SQLiteDatabase database)
  {
    // The column order differs from the insert order, which does no harm because values are put by
    // column name.
    database.execSQL("CREATE TABLE IF NOT EXISTS TBL_NOTES (date INTEGER,user_id INTEGER,note_id INTEGER,note TEXT,guncelleme_saati TEXT,olusturma_saati TEXT, PRIMARY KEY(date,user_id,note_id))");
  }
  
  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
