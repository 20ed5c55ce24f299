/*
 * Keeps each user's notification entries in the SQLite table TBL_NOTIFICATIONS, keyed by day
 * number, user id and a per-day notification id, with a separate not_unique_id counter that runs
 * across the whole table. Callers pass raw times, which AppUtils.toDayNumber turns into day
 * numbers. Reads and deletes filter on the current user from UserSession, while insert and update
 * use the ids held in the NotificationRecord. A caller fills a new record from
 * getNextNotificationId and getNextNotUniqueId before calling insertNotification. Each method
 * opens the database for a single statement and closes it afterwards.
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

public final class NotificationDatabase extends SQLiteOpenHelper
{
  /**
   * Used only to get the application context passed to UserSession.
   */
  private Context context;
  
  public NotificationDatabase(Context context, String name)
  {
    // Uses schema version 3 with the default cursor factory; name is the database file.
    super(context, name, null, 3);
    this.context = context;
  }
  
  // One past the highest unique id in the table, or 1 when it is empty.
  public final int getNextNotUniqueId()
  {
    SQLiteDatabase db = getReadableDatabase();
    // There is no where clause, so the search spans every user and day: with values 3 and 7 stored
    // anywhere, 7 is read and 8 returned.
    Cursor cursor = db.query("TBL_NOTIFICATIONS", new String[] { "not_unique_id" }, null, null, null, null, "not_unique_id DESC", "1");
    int lastId;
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
  
  /**
   * notification.date must already be a day number, because every lookup compares that column with
   * AppUtils.toDayNumber output. The return is -1 when the insert fails, for example on a repeated
   * date, user and notification id.
   */
  public final int insertNotification(NotificationRecord notification)
  {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("date", Integer.valueOf(notification.date));
    values.put("user_id", Integer.valueOf(notification.userId));
    values.put("notification_id", Integer.valueOf(notification.notificationId));
    values.put("subject", notification.subject);
    values.put("time", notification.time);
    values.put("time_ago", Integer.valueOf(notification.timeAgo));
    values.put("not_unique_id", Integer.valueOf(notification.notUniqueId));
    long rowId = db.insert("TBL_NOTIFICATIONS", null, values);
    db.close();
    return (int)rowId;
  }
  
  public final void deleteNotificationsForDate(long time)
  {
    SQLiteDatabase db = getWritableDatabase();
    int date = AppUtils.toDayNumber(time);
    // Removes every notification the current user has on that day. The argument order matches the
    // columns given to buildWhereClause.
    db.delete("TBL_NOTIFICATIONS", AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) });
    db.close();
  }
  
  public final void deleteNotification(long time, int notificationId)
  {
    SQLiteDatabase db = getWritableDatabase();
    int date = AppUtils.toDayNumber(time);
    db.delete("TBL_NOTIFICATIONS", AppUtils.buildWhereClause("date", "user_id", "notification_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(notificationId) });
    db.close();
  }
  
  /**
   * Returns null when no row matches. date, notificationId and userId are filled from the
   * arguments and UserSession, and the other fields from the row.
   */
  public final NotificationRecord getNotification(long time, int notificationId)
  {
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_NOTIFICATIONS", new String[] { "subject", "time", "time_ago", "not_unique_id" }, AppUtils.buildWhereClause("date", "user_id", "notification_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(notificationId) }, null, null, null, null);
    NotificationRecord notification = null;
    if (cursor.moveToFirst())
    {
      notification = new NotificationRecord();
      notification.date = date;
      notification.notificationId = notificationId;
      notification.userId = UserSession.loadUserId(context.getApplicationContext());
      notification.subject = cursor.getString(0);
      notification.time = cursor.getString(1);
      notification.timeAgo = cursor.getInt(2);
      notification.notUniqueId = cursor.getInt(3);
    }
    db.close();
    cursor.close();
    return notification;
  }
  
  /**
   * Each record gets the day number computed from time. The order follows the database, since no
   * ordering is requested, and no match gives an empty list.
   */
  public final List getNotificationsForDate(long time)
  {
    List notifications = new ArrayList<>();
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_NOTIFICATIONS", new String[] { "notification_id", "subject", "time", "time_ago", "not_unique_id" }, AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) }, null, null, null, null);
    while (cursor.moveToNext())
    {
      NotificationRecord notification = new NotificationRecord();
      notification.date = date;
      notification.notificationId = cursor.getInt(0);
      notification.userId = UserSession.loadUserId(context.getApplicationContext());
      notification.subject = cursor.getString(1);
      notification.time = cursor.getString(2);
      notification.timeAgo = cursor.getInt(3);
      notification.notUniqueId = cursor.getInt(4);
      notifications.add(notification);
    }
    db.close();
    cursor.close();
    return notifications;
  }
  
  /**
   * Every field except the three key fields is rewritten, so a record loaded by getNotification or
   * getNotificationsForDate can be edited and written back to the same row.
   */
  public final void updateNotification(NotificationRecord notification)
  {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("subject", notification.subject);
    values.put("time", notification.time);
    values.put("time_ago", Integer.valueOf(notification.timeAgo));
    values.put("not_unique_id", Integer.valueOf(notification.notUniqueId));
    // Matches on the record's own date, userId and notificationId.
    db.update("TBL_NOTIFICATIONS", values, AppUtils.buildWhereClause("date", "user_id", "notification_id"), new String[] { String.valueOf(notification.date), String.valueOf(notification.userId), String.valueOf(notification.notificationId) });
    db.close();
  }
  
  // One past the highest notification id stored for the day, or 1 when there is none.
  public final int getNextNotificationId(long time)
  {
    SQLiteDatabase db = getReadableDatabase();
    int date = AppUtils.toDayNumber(time);
    Cursor cursor = db.query("TBL_NOTIFICATIONS", new String[] { "notification_id" }, AppUtils.buildWhereClause("date", "user_id"), new String[] { String.valueOf(date), String.valueOf(UserSession.loadUserId(context.getApplicationContext())) }, null, null, "notification_id DESC", "1");
    int lastId;
    if (cursor.moveToNext()) {
      lastId = cursor.getInt(0);
    } else {
      lastId = -1;
    }
    db.close();
    cursor.close();
    // Stored values of zero or below, and the -1 used for no rows, all lead to 1, so ids start at
    // 1 for each day and user.
    if (lastId <= 0) {
      return 1;
    }
    return lastId + 1;
  }
  
  @Override
  public final void onCreate(SQLiteDatabase database)
  {
    // The primary key makes date, user_id and notification_id unique together; not_unique_id has
    // no constraint.
    database.execSQL("CREATE TABLE IF NOT EXISTS TBL_NOTIFICATIONS (date INTEGER,user_id INTEGER,notification_id INTEGER,not_unique_id INTEGER,subject TEXT,time_ago INTEGER,time TEXT, PRIMARY KEY(date,user_id,notification_id))");
  }
  
  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
