/*
 * A holder for one mood entry of a user on a day, with its timing type, start and end text, and
 * position.
 */
package com.norririx.ibrahim.mcc.pro.database;

public final class MoodRecord
{
	public int userId;
	public int date;
	public int moodId;
	public int timeType;
	public String startTime;
	public String endTime;
	public int moodPosition;
}
