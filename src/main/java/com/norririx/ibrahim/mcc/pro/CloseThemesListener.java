/*
 * Click handler that closes ThemesActivity by finishing it, without writing any theme preference
 * or changing ThemeManager.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CloseThemesListener implements View.OnClickListener {
    // Instance variables
    final ThemesActivity activity;

    // Constructors
    CloseThemesListener(final ThemesActivity themesActivity) {
        activity = themesActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
