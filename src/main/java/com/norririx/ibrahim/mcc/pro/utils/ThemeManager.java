/*
 * Holds the chosen theme index in a static field, which LocaleHelper fills from preferences, and
 * maps it to a style resource in applyTheme.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.app.Activity;

import com.norririx.ibrahim.mcc.pro.R;

public final class ThemeManager
{
    /**
     * -1 means no theme was stored, and it is reported as index 1.
     */
    public static int getThemeIndex() {
        if (themeIndex == -1) {
            return 1;
        }
        return themeIndex;
    }

    public static void setThemeIndex(final int themeIndex) {
        ThemeManager.themeIndex = themeIndex;
    }

	private static int themeIndex = -1;

    public static void applyTheme(final Activity activity)
    {
        // Index 1, and any value without its own case, falls to the pink theme, so an unset theme
        // shows pink.
        switch (getThemeIndex()) {
            case 0 :
                activity.setTheme(R.style.Theme_Blue);
                break;
            case 2 :
                activity.setTheme(R.style.Theme_Green);
                break;
            case 3 :
                activity.setTheme(R.style.Theme_Mor);
                break;
            case 4 :
                activity.setTheme(R.style.Theme_Bordo);
                break;
            case 5 :
                activity.setTheme(R.style.Theme_Brown);
                break;
            case 6:
                activity.setTheme(R.style.Theme_Gray);
                break;
            default:
                activity.setTheme(R.style.Theme_Pink);
                break;
        }
    }
}
