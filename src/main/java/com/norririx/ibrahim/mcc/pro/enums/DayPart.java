package com.norririx.ibrahim.mcc.pro.enums;

public enum DayPart {
	/**
	 * Codes run 0 to 5 in declaration order. This enum has no fromCode.
	 */
	ALLDAY(0), FORENOON(1), NOON(2), AFTERNOON(3), NIGHT(4), SPECIFIC_TIME(5);

	private int code;

	private DayPart(final int code) {
		this.code = code;
	}

	/**
	 * @return Code of the part of the day.
	 */
	public int getCode() {
		return code;
	}
}
