package com.norririx.ibrahim.mcc.pro.enums;

/**
 * Repeat period types.
 * 
 */
public enum RepeatPeriod {
	/**
	 * occurrences is 4 for the week entries, 2 for the month entries and 1 for the year entry.
	 * amount is the multiplier, e.g. MONTH6 is 6.
	 */
	WEEK1(0, 1, 4), WEEK2(1, 2, 4), MONTH1(2, 1, 2), MONTH2(3, 2, 2), MONTH3(4, 3, 2), MONTH6(5, 6, 2), YEAR1(6, 1, 1);

	private int code;
	private int amount;
	private int occurrences;

	private RepeatPeriod(final int code, final int amount, final int occurrences) {
		this.code = code;
		this.amount = amount;
		this.occurrences = occurrences;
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
	public int getOccurrences() {
		return occurrences;
	}
}
