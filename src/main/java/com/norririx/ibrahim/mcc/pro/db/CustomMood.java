/*
 * Holds one user's custom mood: its id, name and icon value.
 */
package com.norririx.ibrahim.mcc.pro.db;

public final class CustomMood {
    public int icon;
    public int moodId;
    public String name;
    public int userId;
}
