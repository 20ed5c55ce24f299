package com.norririx.ibrahim.mcc.pro.enums;

public enum UserType {
	/**
	 * Only getCode is offered; there is no lookup from a code back to a type.
	 */
	DEFAULT(0), LATER(1);

	private int code;

	private UserType(final int code) {
		this.code = code;
	}

	/**
	 * @return Code of the user type.
	 */
	public int getCode() {
		return code;
	}
}
