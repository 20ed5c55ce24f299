/*
 * Pairs each temperature unit with a stored code and a display symbol; fromCode maps a saved code
 * back to the unit, returning null for unknown codes.
 */
package com.norririx.ibrahim.mcc.pro.enums;

public enum TemperatureUnit {
	CELCIUS(0, "°C"), FAHRENHEIT(1, "°F");

	private int code;
	private String symbol;

	private TemperatureUnit(final int code, final String symbol) {
		this.code = code;
		this.symbol = symbol;
	}

	public static TemperatureUnit fromCode(final int code) {
		for (TemperatureUnit rc: TemperatureUnit.values()) {
			if (rc.code == code) {
				return rc;
			}
		}
		return null;
	}

	public int getCode() {
		return code;
	}

	public String getSymbol() {
		return symbol;
	}
}
