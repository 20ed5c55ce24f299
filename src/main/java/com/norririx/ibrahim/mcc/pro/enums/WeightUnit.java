/*
 * Pairs each weight unit with a stored code and a display symbol; fromCode maps a saved code back,
 * returning null for unknown codes.
 */
package com.norririx.ibrahim.mcc.pro.enums;

public enum WeightUnit {
	KILOGRAM(0, "kg"), POUND(1, "lb");

	private int code;
	private String symbol;

	private WeightUnit(final int code, final String symbol) {
		this.code = code;
		this.symbol = symbol;
	}

	public static WeightUnit fromCode(final int code) {
		for (WeightUnit rc: WeightUnit.values()) {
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
