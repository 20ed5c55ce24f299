/*
 * A plain holder for one user's custom symptom row: the owner id, the symptom id and the name.
 */
package com.norririx.ibrahim.mcc.pro.database;

public final class CustomSymptom
{

	public int userId;
	public int symptomId;
	public String symptomName;
}
