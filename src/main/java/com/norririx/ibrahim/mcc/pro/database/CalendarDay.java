/*
 * Mutable record for one calendar day of one user, with public fields that CalendarDbHelper copies
 * to and from a TBL_CALENDAR_DAY row. Fields start at -1, false, 0.0 or null until a row is read
 * into them.
 */
package com.norririx.ibrahim.mcc.pro.database;

public final class CalendarDay {
    public boolean hasNote = false;
    public int date = -1;
    public int sex = -1;
    public Double weight = 0.0D;
    public Double temperature = 0.0D;
    public boolean isPill = false;
    public boolean isStart = false;
    public boolean isEnd = false;
    public int userId = -1;
    public boolean isMood = false;
    public boolean hasNotification = false;
    public boolean isOvulation = false;
    public boolean isSymptom = false;
    public int cycleLength = -1;
    public int periodLength = -1;
    public int temperatureType = -1;
    public int weightType = -1;
    public int cervicalMucus = -1;
    public int pregnancy = -1;
    public String imagesPath = null;
}
