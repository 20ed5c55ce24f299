/*
 * Maps each supported language to a stored integer code plus language and country strings;
 * fromCode and fromLanguage turn a saved code or language string back into a constant, and the
 * getters read the parts back out.
 */
package com.norririx.ibrahim.mcc.pro.enums;

public enum Language {
	/**
	 * Codes run 0 to 32 in declaration order, so each code equals the constant's ordinal.
	 */
	TURKISH(0, "tr", "TR"), ENGLISH(1, "en", "US"), ARABIC(2, "ar","SA"),GERMAN(3, "de", "DE"),RUSSIAN(4,"ru", "RU"),ITALIAN(5, "it", "IT"),FRENCH(6, "fr", "FR"),
	SPANISH(7, "es", "ES"),PERSIAN(8, "fa", "IR"),PORTUGUESE(9, "pt", "PT"),DUTCH(10, "nl", "NL"),SWEDISH(11, "sv", "SE"),
	KOREAN(12, "ko", "KR"),MALAYSIAN(13, "ms", "MY"),INDONESIAN(14, "in", "ID"),NORWEGIAN(15, "no", "NO"),POLISH(16, "pl", "PL"),
	ROMANIAN(17, "ro", "RO"),THAI(18, "th", "TH"),VIETNAMESE(19, "vi", "VN"),UKRAINIAN(20, "uk", "UA"),BULGARIAN(21, "bg", "BG"),
	CHINESE(22, "zh", "CN"),JAPANESE(23, "ja", "JP"),DANISH(24, "da", "DK"),FINNISH(25, "fi", "FI"),SERBIAN(26, "sr", "RS"),
	SLOVAK(27, "sk", "SK"),SLOVENIAN(28, "sl", "SI"),GREEK(29, "el", "GR"),ISRAEL(30, "iw", "IL"),CROATIAN(31, "hr", "HR"),
	CZECH(32, "cs", "CZ");

	private int code;

	private String language;

	private String country;

	private Language(final int code, final String language, String country) {

		this.code = code;
		this.language = language;
		this.country = country;

	}

	/**
	 * @param code
	 *            Code of selected language.
	 * @return Language found.
	 */
	public static Language fromCode(final int code) {
		for (Language languageCode: Language.values()) {
			// An unknown code such as 33 or -1 falls through to null, which callers must handle.
			if (languageCode.code == code) {
				return languageCode;
			}
		}
		return null;
	}

	public static Language fromLanguage(final String language) {
		for (Language languageCode: Language.values()) {
			// Exact, case-sensitive match on the stored string, so "EN" or "he" yields null, as
			// does a null argument.
			if (languageCode.language.equals(language)) {
				return languageCode;
			}
		}
		return null;
	}

	/**
	 * @return Language code of selected language.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @return Country Code.
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return Code of selected language.
	 */
	public int getCode() {
		return code;
	}

}
