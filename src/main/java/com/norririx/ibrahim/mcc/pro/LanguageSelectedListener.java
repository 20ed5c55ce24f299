/*
 * Applies a language picked in the settings spinner. It builds a Locale from the Language entry at
 * the chosen position, updates the resource configuration, refreshes the visible labels and saves
 * the choice in the user's preference file. The languageChanged field makes the first selection a
 * no-op.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.enums.Language;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Locale;

final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity settingsActivity;

    LanguageSelectedListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The first selection (made when the spinner is set up) only sets the flag; nothing is applied or saved.
        if (!settingsActivity.languageChanged) {
            settingsActivity.languageChanged = true;
            return;
        }

        Configuration config = settingsActivity.getResources().getConfiguration();

        // Spinner positions map to Language values through fromCode, so the spinner entries must
        // keep the same order as those codes.
        Language language = Language.fromCode(position);
        String languageCode = language.getLanguage();
        String country = language.getCountry();

        config.locale = new Locale(languageCode, country);

        // Updating the base context's resources makes later getString calls, such as the prompt
        // below, resolve in the new language.
        settingsActivity.getBaseContext().getResources().updateConfiguration(config,
                settingsActivity.getBaseContext().getResources().getDisplayMetrics());


        settingsActivity.refreshSettingLabels(true);
        settingsActivity.languageSpinner.setPrompt(settingsActivity.getString(R.string.choose_language));

        SharedPreferences sp = settingsActivity.getSharedPreferences(UserSession.loadPrefName(settingsActivity.getApplicationContext()), Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // DateFormatRowClickListener reads this flag to rebuild the date format spinner.
        spe.putBoolean("language_changed", true);
        spe.putString("language", languageCode);
        spe.putString("language_country", country);
        // commit writes synchronously, so the flag and the language are stored before this method
        // returns.
        spe.commit();
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }


}
