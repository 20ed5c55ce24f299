/*
 * Selects theme 2 from ThemesActivity. If ThemeManager already reports index 2 the click does
 * nothing; otherwise it shows a progress dialog, stores 2 under thema_option in the per-user
 * preferences, updates ThemeManager's in-memory index and opens CalendarActivity while finishing
 * the themes screen.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.ThemeManager;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class SelectThemeTwoListener implements View.OnClickListener {
    // Instance variables
    final ThemesActivity activity;

    // Constructors
    SelectThemeTwoListener(final ThemesActivity themesActivity) {
        activity = themesActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        if (ThemeManager.getThemeIndex() == 2) {
            // nothing to do
        } else {
            // The dialog is kept in the activity's progressDialog field, so the activity holds it
            // rather than this listener.
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait) + "...", true);
            final SharedPreferences sharedPref = activity.getSharedPreferences(UserSession.loadPrefName(activity.getApplicationContext()), Activity.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPref.edit();
            // Preference and in-memory index are updated together, so a later read of either
            // yields 2.
            editor.putInt("thema_option", 2);
            editor.commit();
            ThemeManager.setThemeIndex(2);
            final Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
