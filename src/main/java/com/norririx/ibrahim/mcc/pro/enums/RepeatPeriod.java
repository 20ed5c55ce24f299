package com.norririx.ibrahim.mcc.pro.enums;

import java.util.Calendar;

/**
 * Repeat period types.
 * 
 */
public enum RepeatPeriod {
	/**
	 * calendarField is the Calendar field that amount counts in.
	 * amount is the multiplier, e.g. MONTH6 is 6.
	 */
	WEEK1(0, 1, Calendar.WEEK_OF_MONTH), WEEK2(1, 2, Calendar.WEEK_OF_MONTH), MONTH1(2, 1, Calendar.MONTH), MONTH2(3, 2, Calendar.MONTH), MONTH3(4, 3, Calendar.MONTH), MONTH6(5, 6, Calendar.MONTH), YEAR1(6, 1, Calendar.YEAR);

	private int code;
	private int amount;
	private int calendarField;

	private RepeatPeriod(final int code, final int amount, final int calendarField) {
		this.code = code;
		this.amount = amount;
		this.calendarField = calendarField;
	}

	/**
	 * @param code
	 *            Code of the repeat period type.
	 * @return Repeat period found.
	 */
	public static RepeatPeriod fromCode(final int code) {
		for (RepeatPeriod rc: RepeatPeriod.values()) {
			if (rc.code == code) {
				return rc;
			}
		}
		// An unknown code gives null.
		return null;
	}

	/**
	 * @return Amount of time for calculating week count or month count.
	 */
	public int getAmount() {
		return amount;
	}

	/**
	 * @return Time unit of the amount.
	 */
	public int getCalendarField() {
		return calendarField;
	}
}
