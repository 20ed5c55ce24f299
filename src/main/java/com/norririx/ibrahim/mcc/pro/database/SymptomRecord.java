/*
 * Holds one symptom entry: day number, user, symptom code and severity.
 */
package com.norririx.ibrahim.mcc.pro.database;

public final class SymptomRecord
{
  public int userId;
  public int date;
  public int symptom;
  public int severe;
}
