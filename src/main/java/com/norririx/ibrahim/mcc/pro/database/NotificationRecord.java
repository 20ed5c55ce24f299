package com.norririx.ibrahim.mcc.pro.database;

/**
 * One row of TBL_NOTIFICATIONS. Here date is a AppUtils.toDayNumber value, not a raw time.
 */
public final class NotificationRecord
{
  public int userId;
  public int date;
  public int notificationId;
  public int timeAgo;
  public String subject;
  public String time;
  public int notUniqueId;
}
