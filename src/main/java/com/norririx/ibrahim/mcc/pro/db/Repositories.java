/*
 * Static slots for six shared database objects. Nothing in this class assigns them, so each stays
 * null until it is set elsewhere.
 */
package com.norririx.ibrahim.mcc.pro.db;

public final class Repositories {
    public static CustomSymptomDatabase customSymptomDb;
    public static UserDbHelper userDb;
    public static SymptomDbHelper symptomDb;
    public static CalendarDayDatabase calendarDayDb;
    public static CalendarDayExtraDatabase calendarDayExtraDb;
    public static CustomMoodDatabase customMoodDb;

}
