package com.norririx.ibrahim.mcc.pro.database;

/**
 * Holds a user's profile; lastDate is kept as text.
 */
public final class ProfileRecord
{
	public int userId;
	public String name;
	public String lastDate;
	public int cycleLength;
	public int periodLength;
	public String notes;
}
