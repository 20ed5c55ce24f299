package com.norririx.ibrahim.mcc.pro.database;

/**
 * Holds one note of a day; createdTime and updatedTime are kept as text.
 */
public final class NoteRecord
{
	public int userId;
	public String text;
	public String updatedTime;
	public int noteId;
	public int date;
	public String createdTime;
}
