/*
 * Holds one user's entries for a single calendar day. The display-formatted date is the key, and
 * dateLong is that date at the start of the day.
 */
package com.norririx.ibrahim.mcc.pro.db;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;

import java.util.Calendar;

public final class CalendarDay {
    public String date;
    public long dateLong;
    public int temperatureType;
    public int cycleLength;
    public int periodLength;
    public String note;
    public Double temperature;
    public int mood;
    public int cervicalMucus;
    public Double weight;
    public int weightType;
    public boolean sex;
    public boolean pill;
    public boolean start;
    public boolean end;
    public boolean ovulation;
    public int userId;

    /**
     * -1 marks unset integer fields, including userId and mood. Weight and temperature start at
     * 0.0, note starts null, and all flags start false.
     */
    public CalendarDay(String key) {
        this.date = key;
        this.userId = -1;
        this.note = null;
        this.pill = false;
        this.sex = false;
        this.start = false;
        this.end = false;
        this.weight = Double.valueOf(0.0d);
        this.temperature = Double.valueOf(0.0d);
        this.mood = -1;
        this.ovulation = false;
        this.temperatureType = -1;
        // dateLong stays 0 when the date cannot be parsed
        try {
            Calendar c = Calendar.getInstance();
            // The key is parsed with LocaleHelper.displayDateFormat, the format that also names
            // photo storage.
            c.setTimeInMillis(LocaleHelper.displayDateFormat.parse(key).getTime());
            // The time of day is cleared, so every key for the same date gives the same dateLong.
            AppUtils.clearTimeOfDay(c);
            this.dateLong = c.getTimeInMillis();
        } catch (Exception e) {
        }
        this.cycleLength = -1;
        this.periodLength = -1;
        this.weightType = -1;
        this.cervicalMucus = -1;
    }
}
