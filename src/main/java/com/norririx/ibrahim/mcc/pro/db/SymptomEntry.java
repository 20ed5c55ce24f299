/*
 * One TBL_SYMPTOM row as SymptomDbHelper fills it; userId defaults to -1.
 */
package com.norririx.ibrahim.mcc.pro.db;

public final class SymptomEntry {
    public String date;
    public int symptom;
    public int severe;
    public long dateLong;
    public int userId = -1;
}
