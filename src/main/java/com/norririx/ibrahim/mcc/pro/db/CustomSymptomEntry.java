/*
 * Plain holder whose fields mirror the TBL_CUSTOM_SYMPTOM columns.
 */
package com.norririx.ibrahim.mcc.pro.db;

public final class CustomSymptomEntry {
    public int id;
    public String name;
    public int userId;
}
