/*
 * Labels a period phase with a stored code; fromCode maps codes back, giving null for unknown
 * ones, and isNormal checks for NORMAL.
 */
package com.norririx.ibrahim.mcc.pro.enums;

public enum PeriodPhase {
	START(0), MIDDLE(1), END(2), FUTURE(3), NORMAL(4);
	private int code;

	private PeriodPhase(final int code) {
		this.code = code;
	}

	public static PeriodPhase fromCode(final int code) {
		for (PeriodPhase r: PeriodPhase.values()) {
			if (r.code == code) {
				return r;
			}
		}
		return null;
	}

	public int getCode() {
		return code;
	}

	public boolean isNormal() {
		return code == NORMAL.code;
	}
}
