/*
 * Lists reminder intervals, each an amount counted in a java.util.Calendar field, so getAmount of
 * getUnit can be added to a Calendar; fromCode maps a stored code back, returning null when none
 * matches.
 */
package com.norririx.ibrahim.mcc.pro.enums;

import java.util.Calendar;

public enum ReminderInterval {
	MINUTE5(0, 5, Calendar.MINUTE), MINUTE10(1, 10, Calendar.MINUTE), MINUTE30(2, 30, Calendar.MINUTE), MINUTE45(3, 45, Calendar.MINUTE), HOUR1(4, 1,
			Calendar.HOUR_OF_DAY), HOUR2(5, 2, Calendar.HOUR_OF_DAY), HOUR3(6, 3, Calendar.HOUR_OF_DAY), HOUR4(7, 4, Calendar.HOUR_OF_DAY), HOUR5(8, 5, Calendar.HOUR_OF_DAY), HOUR6(9, 6,
			Calendar.HOUR_OF_DAY), HOUR7(10, 7, Calendar.HOUR_OF_DAY), HOUR8(11, 8, Calendar.HOUR_OF_DAY);

	private int code;
	private int amount;
	/**
	 * Holds a Calendar field constant, either MINUTE or HOUR_OF_DAY, not a length; MINUTE45 means
	 * 45 of Calendar.MINUTE.
	 */
	private int unit;

	private ReminderInterval(final int code, final int amount, final int unit) {
		this.code = code;
		this.amount = amount;
		this.unit = unit;
	}

	public static ReminderInterval fromCode(final int code) {
		for (ReminderInterval rc: ReminderInterval.values()) {
			if (rc.code == code) {
				return rc;
			}
		}
		return null;
	}

	/**
	 * @return Amount of time for reminder.
	 */
	public int getAmount() {
		return amount;
	}

	/**
	 * @return Unit of time for reminder.
	 */
	public int getUnit() {
		return unit;
	}
}
