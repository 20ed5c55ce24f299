package com.norririx.ibrahim.mcc.pro.enums;

public enum DateFormatType {
	/**
	 * Patterns use SimpleDateFormat letters: dd day, MM month number, MMM short month name, yyyy
	 * year. Codes run 0 to 11 in declaration order.
	 */
	DF1(0, "dd/MM/yyyy"), DF2(1, "MM/dd/yyyy"), DF3(2, "yyyy/MM/dd"), DF4(3, "dd MM yyyy"), DF5(4, "MM dd yyyy"), DF6(5, "yyyy MM dd"),
	DF7(6, "dd-MM-yyyy"),DF8(7, "MM-dd-yyyy"),DF9(8, "yyyy-MM-dd"),DF10(9, "MMM dd yyyy"),DF11(10, "dd MMM yyyy"),DF12(11, "yyyy MMM dd");

	private int code;
	private String pattern;

	private DateFormatType(final int code, final String key) {

		this.code = code;
		this.pattern = key;

	}

	/**
	 * @param key
	 *            Code of the corresponding date format.
	 * @return Date format found.
	 */
	public static DateFormatType fromCode(final int key) {
		for (DateFormatType codeName: DateFormatType.values()) {
			if (codeName.code == key) {
				return codeName;
			}
		}
		// An unknown code gives null.
		return null;
	}

	/**
	 * @return Pattern of the date format.
	 */
	public String getPattern() {
		return pattern;
	}

}
