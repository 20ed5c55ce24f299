package com.norririx.ibrahim.mcc.pro.enums;

public enum ReminderMode {
	/**
	 * Only getCode is offered; there is no lookup from a code back to a mode.
	 */
	DEFAULT(0), LATER(1);

	private int code;

	private ReminderMode(final int code) {
		this.code = code;
	}

	/**
	 * @return Code of the reminder mode.
	 */
	public int getCode() {
		return code;
	}
}
