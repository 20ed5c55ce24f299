/*
 * Applies the saved locale to both the JVM default and the app's resource configuration, then
 * restores the settings that depend on the same SharedPreferences: a date format built for that
 * locale, and the theme index handed to ThemeManager. applyLanguage has to run before
 * getDateFormat or ThemeManager.applyTheme if they are to reflect saved choices. The other formats
 * are fixed patterns shared as static instances.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.norririx.ibrahim.mcc.pro.enums.DateFormatType;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LocaleHelper 
{    
    public static void applyLanguage(final Context context, final SharedPreferences preferences)
    {
        Resources resources = context.getResources();
         
        String language = preferences.getString("language", null);
        String language_country = preferences.getString("language_country", null);

        Configuration config = resources.getConfiguration();
        Locale locale;
        // With no saved language, the configuration's current locale is kept. Otherwise the saved
        // language and country build a new one.
        if (language == null) {
            locale = resources.getConfiguration().locale;
        } else {
            locale = new Locale(language, language_country);
        }

        // Setting both the default locale and the resource configuration keeps Locale-based
        // formatting and string resources in the same language.
        Locale.setDefault(locale);
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // The user's stored date format and theme are restored with the language.
        setDateFormat(new SimpleDateFormat(DateFormatType.fromCode(preferences.getInt("calendar_dateformat", 0)).getPattern(), locale));
        // An unsaved theme gives -1, which ThemeManager reports as index 1.
        ThemeManager.setThemeIndex(preferences.getInt("thema_option", -1));
    }
    
    /**
     * This stays the day/month/year pattern in the default locale until applyLanguage replaces it.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	public final static SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	
	public static SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

    public static void setDateFormat(SimpleDateFormat df) {
        dateFormat = df;
    }

	public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

	public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");

}
