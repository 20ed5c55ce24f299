/*
 * Exercises the settings screen and each screen its rows open, checking both the stored preference
 * values and their effect on other screens. A user is logged in with the "prefs_settings"
 * preferences file, which prefs() reads back. openSettings goes from CalendarActivity's settings
 * button to SettingsActivity. openRow clicks a row, checks which activity it started and builds
 * that activity from the started intent. Some tests then clear static state held by ThemeManager
 * or LocaleHelper and build LoginActivity to show that login restores the stored value.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.Language;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.ThemeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings as a logged-in user reaches it from the menu bar, and the screens its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Context ctx;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        DatabaseProvider.initAll(ctx);
        // The theme index is static and outlives a test; resetting it to -1 keeps a theme chosen
        // by an earlier test from reaching this one.
        ThemeManager.setThemeIndex(-1);
        TestSession.logIn(ctx, "Ada", "prefs_settings");
    }

    private SharedPreferences prefs() {
        // The same preferences file named at login, where the settings screens write their values.
        return ctx.getSharedPreferences("prefs_settings", Context.MODE_PRIVATE);
    }

    /** Menu bar → settings, as the user gets there from the calendar. */
    private SettingsActivity openSettings() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The calendar's settings button only starts an intent; the test checks its target and
        // then builds SettingsActivity from it.
        calendar.settingsMenuButton.performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // Idling runs work that settings posted during setup before the tests read its views.
        ShadowLooper.idleMainLooper();
        return settings;
    }

    /** Clicks a row of the settings screen and returns the screen it starts, set up. */
    private static <T extends Activity> T openRow(Activity from, int rowId, Class<T> type) {
        from.findViewById(rowId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Asserting the started class before building gives a clear failure when a row opens the
        // wrong screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void languageIsStoredAndAppliedAtLogin() {
        SettingsActivity settings = openSettings();
        // Clicking the row opens the language spinner; the test then sets the selection directly.
        settings.findViewById(R.id.lyLanguages).performClick();
        // Language codes double as spinner positions, so GERMAN's code selects German.
        settings.languageSpinner.setSelection(Language.GERMAN.getCode());
        // Idling delivers the spinner's selection callback, which writes both the language and the
        // country.
        ShadowLooper.idleMainLooper();
        assertEquals("de", prefs().getString("language", null));
        assertEquals("DE", prefs().getString("language_country", null));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A newly built login applies the stored language to its resources' locale.
        assertEquals("de", login.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void deviceInChineseShowsChineseAsTheLanguage() {
        // The qualifier makes the device locale Chinese (China); settings shows that language both
        // in the description and in the spinner position.
        SettingsActivity settings = openSettings();
        assertEquals("Chinese", text(settings, R.id.tvLanguageDesc));
        assertEquals(Language.CHINESE.getCode(), settings.languageSpinner.getSelectedItemPosition());
    }

    @Test
    public void weekStartWeekCountAndDateFormatAreStoredShownAndUsedByTheCalendar() {
        SettingsActivity settings = openSettings();
        for (int row : new int[]{R.id.lyWeekStart, R.id.lyWeekCount, R.id.lyCalendarFormat}) {
            settings.findViewById(row).performClick();   // the row opens its spinner's list
            // Each row shows its spinner's list as a dialog, which is dismissed before the next
            // row is clicked.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        settings.weekStartSpinner.setSelection(0);      // Sunday
        settings.weekCountSpinner.setSelection(2);      // 8 weeks
        settings.dateFormatSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        // Week-start position 0 is stored as 1, the value of Calendar.SUNDAY, and week-count
        // position 2 is stored as the count 8.
        assertEquals(1, prefs().getInt("week_starting_date", -1));
        assertEquals(8, prefs().getInt("week_count", -1));
        // The date format is stored as its spinner position.
        assertEquals(1, prefs().getInt("calendar_dateformat", -1));
        assertEquals(settings.getString(R.string.sunday), text(settings, R.id.tvWeekStartDesc));
        assertEquals("8 weeks", text(settings, R.id.tvWeekCountDesc));
        // The date-format description repeats the selected spinner item.
        assertEquals(settings.dateFormatSpinner.getSelectedItem(), text(settings, R.id.tvCalendarFormatDesc));

        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Element 6 of short_day_names is Sunday's short name, and with the week starting on
        // Sunday it must head the calendar's day-name row.
        String sunday = calendar.getResources().getStringArray(R.array.short_day_names)[6];
        LinearLayout dayNames = (LinearLayout) calendar.findViewById(R.id.lyDayNames);
        assertEquals(sunday, ((TextView) dayNames.getChildAt(0)).getText().toString());
        // after a restart the login restores the user's date format
        LocaleHelper.setDateFormat(null);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Stored format 1 is restored at login as the pattern MM/dd/yyyy.
        assertEquals("MM/dd/yyyy", LocaleHelper.getDateFormat().toPattern());
    }

    @Test
    public void chosenThemeIsStoredAndAppliedToTheNextScreen() {
        SettingsActivity settings = openSettings();
        ThemesActivity themes = openRow(settings, R.id.lyThemes, ThemesActivity.class);
        // Tapping the green swatch stores theme option 2 and finishes the themes screen, which
        // starts the next screen.
        themes.findViewById(R.id.ivTemaGreen).performClick();
        assertEquals(2, prefs().getInt("thema_option", -1));
        assertTrue(themes.isFinishing());
        Intent next = shadowOf(themes).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, next).setup().get();
        // callGetThemeResId reads the theme the calendar actually applied.
        assertEquals(R.style.Theme_Green, (int) shadowOf(calendar).callGetThemeResId());
        // after a restart the login restores the user's theme
        ThemeManager.setThemeIndex(-1);
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(2, ThemeManager.getThemeIndex());
    }

    @Test
    public void unitsAreStoredAndUsedByTemperatureAndWeightScreens() {
        SettingsActivity settings = openSettings();
        UnitsOfMeasureActivity units = openRow(settings, R.id.lyMeasure, UnitsOfMeasureActivity.class);
        ((RadioButton) units.findViewById(R.id.rbTempFahr)).setChecked(true);
        ((RadioButton) units.findViewById(R.id.rbWeightPound)).setChecked(true);
        // The radio buttons are set directly; save stores the units and closes the screen.
        units.findViewById(R.id.btnSave).performClick();
        assertTrue(units.isFinishing());

        Intent day = new Intent(ctx, TemperatureActivity.class).putExtra("clicked_day", System.currentTimeMillis());
        TemperatureActivity temp = Robolectric.buildActivity(TemperatureActivity.class, day).setup().get();
        // The temperature screen's header names Fahrenheit, and the weight screen's header names
        // pounds, both opened on today.
        assertEquals(temp.getString(R.string.fahrenheit), temp.headerInfoText.getText().toString());
        day = new Intent(ctx, WeightActivity.class).putExtra("clicked_day", System.currentTimeMillis());
        WeightActivity weight = Robolectric.buildActivity(WeightActivity.class, day).setup().get();
        assertEquals(weight.getString(R.string.pound), weight.headerInfoText.getText().toString());
    }

    @Test
    public void cycleAndPeriodLengthsAreStoredAndUsedForNewPeriods() {
        SettingsActivity settings = openSettings();
        CyclePeriodLengthActivity screen = openRow(settings, R.id.lyPeriodCycle, CyclePeriodLengthActivity.class);
        // The pickers are set directly to a 32-day cycle and a 6-day period before saving.
        screen.cyclePicker.setValue(32);
        screen.periodPicker.setValue(6);
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(32, prefs().getInt("cycle_lenght", -1));
        assertEquals(6, prefs().getInt("period_lenght", -1));
        // receiveResult hands the length screen's result intent to settings as if that screen had
        // returned, so the description row is refreshed.
        shadowOf(settings).receiveResult(new Intent(ctx, CyclePeriodLengthActivity.class),
                Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The description starts with the two lengths joined by " & ".
        assertTrue(text(settings, R.id.tvPeriodCycleDesc).startsWith("32 & 6"));
        // a period started on a day is predicted with these lengths
        Intent dayIntent = new Intent(ctx, CalendarDayActivity.class).putExtra("clicked_day", System.currentTimeMillis());
        CalendarDayActivity day = Robolectric.buildActivity(CalendarDayActivity.class, dayIntent).setup().get();
        // Starting a period on today's day screen fills the day from the stored lengths: 32 as the
        // record's cycle length and 6 as the period length saved in the database.
        day.findViewById(R.id.lyStartPeriod).performClick();
        assertEquals(32, day.currentDayRecord.cycleLength);
        assertEquals(6, DatabaseProvider.getMainDatabase(ctx).getDay(day.currentDayRecord.date, day.currentDayRecord.userId).periodLength);
    }

    @Test
    public void helpAndAboutShowTheirTextsAndClose() {
        SettingsActivity settings = openSettings();
        HelpActivity help = openRow(settings, R.id.lyHelp, HelpActivity.class);
        // Only non-empty text is checked, not its content.
        assertTrue(text(help, R.id.tvHelp).length() > 0);
        // The cancel button closes each screen.
        help.findViewById(R.id.btnCancel).performClick();
        assertTrue(help.isFinishing());
        AboutUsActivity about = openRow(settings, R.id.lyAboutUs, AboutUsActivity.class);
        assertTrue(text(about, R.id.tvAboutUs).length() > 0);
        about.findViewById(R.id.btnCancel).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareFeedbackRowsEachStartTheirIntent() {
        SettingsActivity settings = openSettings();
        ShareFeedbackActivity share = openRow(settings, R.id.lyShareFeedback, ShareFeedbackActivity.class);
        share.findViewById(R.id.lyFeedback).performClick();
        // The feedback row starts a VIEW intent whose data link names this package.
        Intent rate = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(ctx.getPackageName(), rate.getData().getQueryParameter("id"));   // this app's page
        share.findViewById(R.id.lyShare).performClick();
        // Share goes through a chooser; the intent wrapped in EXTRA_INTENT is the ACTION_SEND.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The send-us row starts an ACTION_SENDTO, and the last link row starts another VIEW
        // intent.
        share.findViewById(R.id.lySendus).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(share).getNextStartedActivity().getAction());
        share.findViewById(R.id.lyFacebook).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(share).getNextStartedActivity().getAction());
        share.findViewById(R.id.btnCancel).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void rowsOpenTheOtherScreens() {
        SettingsActivity settings = openSettings();
        int[] rows = {R.id.lyUsers, R.id.lyUserPassword, R.id.lyMoods, R.id.lySymptoms, R.id.lyDoctor};
        Class<?>[] screens = {UsersActivity.class, NewUserActivity.class, CustomMoodActivity.class,
                CustomSymptomsActivity.class, GoingToDoctorActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // rows and screens are paired by index; asSubclass turns each Class into a Class of an
            // Activity subtype, as openRow needs.
            Activity screen = openRow(settings, rows[i], screens[i].asSubclass(Activity.class));
            // Only that the screen builds without an exception and has a decor view is checked.
            assertNotNull(screen.getWindow().getDecorView());
        }
    }
}
