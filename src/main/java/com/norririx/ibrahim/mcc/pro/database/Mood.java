/*
 * Plain holder whose fields mirror the TBL_CUSTOM_MOOD columns.
 */
package com.norririx.ibrahim.mcc.pro.database;

public final class Mood {
    public int userId;
    public int id;
    public String name;
    public int icon;
}
