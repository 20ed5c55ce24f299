/*
 * Holds a day's pregnancy value and images path for one user.
 */
package com.norririx.ibrahim.mcc.pro.db;

public final class CalendarDayExtra {
    public String date;
    public long dateLong;
    public String imagesPath;
    public int pregnancy;
    public int userId;
}
