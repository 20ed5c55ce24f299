/*
 * Robolectric tests that drive the symptoms screen, the custom symptom screens and the doctor's
 * report through their views, then check what the databases hold. Each test starts in logIn, which
 * sets up the databases, logs a user in and fixes the test day. Screens are built with Robolectric
 * and brought to a resumed state. A symptom is rated by moving its seek bar and then firing the
 * bar's listener. Started activities are captured as intents, built by the test, and their results
 * handed back to the screen that started them.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.SymptomRecord;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Symptoms of a day as the day screen opens them, custom symptoms and the doctor's report from
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SymptomsTest {

    private Context ctx;
    /**
     * Set once per test in logIn; records() and most screens use this time.
     */
    private long day;
    private String[] builtIn;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        DatabaseProvider.initAll(ctx);
        TestSession.logIn(ctx, "Ada", "prefs_ada");
        Calendar c = Calendar.getInstance();
        // Only year to minute are set, so seconds and milliseconds keep their current values; the
        // time still falls on March 10 in the afternoon.
        c.set(2026, Calendar.MARCH, 10, 14, 30);
        day = c.getTimeInMillis();
        // The built-in count is also the index of the first custom symptom, in both the list rows
        // and the saved records.
        builtIn = ctx.getResources().getStringArray(R.array.symptoms_items);
    }

    private SymptomsActivity openSymptoms(long time) {
        Intent intent = new Intent(ctx, SymptomsActivity.class).putExtra("clicked_day", time);
        // setup() takes the activity through creation to a resumed, visible state, so its list and
        // buttons are ready for clicks.
        return Robolectric.buildActivity(SymptomsActivity.class, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Drags a symptom's bar to the severity and lets it go. */
    private void rate(SymptomsActivity a, int symptom, int severity) {
        ListView list = a.findViewById(R.id.lvSymptoms);
        // The seek bar's id is the row index, so a symptom's bar is found by its own position.
        SeekBar bar = list.getAdapter().getView(symptom, null, list).findViewById(symptom);
        bar.setProgress(severity);
        // setProgress alone does not end a drag, so the stop-tracking callback is called by hand,
        // as when the user lets go.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private List records() {
        // Reads the records of the test day, so it fits only screens opened at that day.
        return DatabaseProvider.getSymptomRecordDatabase(ctx).getSymptomsForDate(day);
    }

    private String label(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Each report row as "name=severity". */
    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // For example, a row for the first built-in symptom at severity 2 becomes that
            // symptom's name followed by "=2".
            rows.add(label(list, i, R.id.tvSymptom) + "=" + ((SeekBar) row.findViewById(R.id.sbSymptomSevere)).getProgress());
        }
        return rows;
    }

    @Test
    public void symptomsAreSavedMarkedOnTheDayAndDeleted() {
        SymptomsActivity a = openSymptoms(day);
        assertEquals(builtIn.length, ((ListView) a.findViewById(R.id.lvSymptoms)).getAdapter().getCount());
        // The delete button stays hidden while the day has no saved symptoms.
        assertEquals(View.GONE, a.findViewById(R.id.btnDelete).getVisibility());
        rate(a, 1, 3);
        a.findViewById(R.id.btnSave).performClick();
        // The screen returns a day_action extra to its caller, checked against a fixed value.
        assertEquals(18, shadowOf(a).getResultIntent().getIntExtra("day_action", 0));
        assertEquals(1, records().size());
        SymptomRecord saved = (SymptomRecord) records().get(0);
        assertEquals(1, saved.symptom);
        assertEquals(3, saved.severe);
        assertTrue(DatabaseProvider.getMainDatabase(ctx).getDayByDate(day).isSymptom);

        // Opened again, the severity shows; lowering it to 0 removes that symptom only.
        SymptomsActivity b = openSymptoms(day);
        ListView list = b.findViewById(R.id.lvSymptoms);
        assertEquals(3, ((SeekBar) list.getAdapter().getView(1, null, list).findViewById(1)).getProgress());
        // Rating a second symptom adds a record, and changing the first updates its record, so the
        // count becomes 2 and not 3.
        rate(b, 2, 1);
        rate(b, 1, 2);
        b.findViewById(R.id.btnSave).performClick();
        assertEquals(2, DatabaseProvider.getSymptomRecordDatabase(ctx).getSymptom(day, 1).severe);
        assertEquals(2, records().size());

        SymptomsActivity c = openSymptoms(day);
        assertEquals(View.VISIBLE, c.findViewById(R.id.btnDelete).getVisibility());
        c.findViewById(R.id.btnDelete).performClick();
        // Answering No in the dialog keeps both records; Yes removes all of the day's records,
        // clears the day's symptom flag and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertEquals(2, records().size());
        c.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(c.isFinishing());
        assertEquals(0, records().size());
        assertFalse(DatabaseProvider.getMainDatabase(ctx).getDayByDate(day).isSymptom);
    }

    @Test
    public void customSymptomIsAddedBlankRefusedEditedAndShownInSymptoms() {
        CustomSymptomsActivity custom = open(CustomSymptomsActivity.class, new Intent(ctx, CustomSymptomsActivity.class));
        ListView list = custom.findViewById(R.id.lvCustomSymptoms);
        custom.findViewById(R.id.btnNewSymptom).performClick();
        // The started screen does not run by itself, so its intent is taken here, the screen is
        // built from it, and its result is passed back through receiveResult.
        Intent add = shadowOf(custom).getNextStartedActivity();
        CustomSymptomsNewActivity a = open(CustomSymptomsNewActivity.class, add);
        // Saving with an empty name keeps the screen open and puts an error on the name field.
        a.findViewById(R.id.btnSave).performClick();
        assertFalse(a.isFinishing());
        assertNotNull(((EditText) a.findViewById(R.id.etSymptomDesc)).getError());
        ((EditText) a.findViewById(R.id.etSymptomDesc)).setText("Dizzy");
        a.findViewById(R.id.btnSave).performClick();
        assertTrue(a.isFinishing());
        shadowOf(custom).receiveResult(add, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals(1, list.getAdapter().getCount());

        // The long-click listener is called directly. The first option in the dialog that follows
        // opens the edit screen with the saved name filled in.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Intent edit = shadowOf(custom).getNextStartedActivity();
        CustomSymptomsNewActivity b = open(CustomSymptomsNewActivity.class, edit);
        EditText name = b.findViewById(R.id.etSymptomDesc);
        assertEquals("Dizzy", name.getText().toString());
        name.setText("Light-headed");
        b.findViewById(R.id.btnSave).performClick();
        shadowOf(custom).receiveResult(edit, Activity.RESULT_OK, shadowOf(b).getResultIntent());
        // In the custom list, a row's name view has id 0.
        assertEquals("Light-headed", label(list, 0, 0));
        List all = DatabaseProvider.getCustomSymptomDatabase(ctx).getAllSymptoms();
        assertEquals(1, all.size());
        assertEquals("Light-headed", ((CustomSymptom) all.get(0)).symptomName);

        // It follows the built-in symptoms on the day's screen and is saved under that index.
        SymptomsActivity s = openSymptoms(day);
        ListView symptoms = s.findViewById(R.id.lvSymptoms);
        assertEquals(builtIn.length + 1, symptoms.getAdapter().getCount());
        assertEquals("Light-headed", label(symptoms, builtIn.length, R.id.tvSymptom));
        rate(s, builtIn.length, 2);
        s.findViewById(R.id.btnSave).performClick();
        assertEquals(2, DatabaseProvider.getSymptomRecordDatabase(ctx).getSymptom(day, builtIn.length).severe);
    }

    @Test
    public void doctorsReportListsTheSymptomsOfTheChosenRange() {
        CustomSymptom dizzy = new CustomSymptom();
        dizzy.userId = UserSession.loadUserId(ctx);
        // The custom symptom is stored before either day is rated, so both symptoms screens show
        // it at index builtIn.length.
        dizzy.symptomId = DatabaseProvider.getCustomSymptomDatabase(ctx).nextSymptomId();
        dizzy.symptomName = "Dizzy";
        DatabaseProvider.getCustomSymptomDatabase(ctx).insertSymptom(dizzy);
        long today = System.currentTimeMillis();
        SymptomsActivity recent = openSymptoms(today - 2L * 24 * 3600 * 1000);
        rate(recent, 0, 2);
        rate(recent, builtIn.length, 3);
        recent.findViewById(R.id.btnSave).performClick();
        SymptomsActivity older = openSymptoms(today - 20L * 24 * 3600 * 1000);
        rate(older, 1, 1);
        older.findViewById(R.id.btnSave).performClick();

        GoingToDoctorActivity report = open(GoingToDoctorActivity.class, new Intent(ctx, GoingToDoctorActivity.class));
        // Runs the work queued on the main looper so the report list is filled before it is read.
        ShadowLooper.idleMainLooper();
        ListView list = report.findViewById(R.id.lvSymptoms);
        // One week: a date row, then the day's two symptoms with their severities.
        assertEquals(3, list.getAdapter().getCount());
        // A date row hides its seek bar, which tells date rows apart from symptom rows.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.sbSymptomSevere).getVisibility());
        assertTrue(rows(list).contains(builtIn[0] + "=2"));
        assertTrue(rows(list).contains("Dizzy=3"));

        // One month also lists the older day, newest day first.
        ((Spinner) report.findViewById(R.id.sSymptomTimes)).setSelection(2);
        ShadowLooper.idleMainLooper();
        // The week's 3 rows, plus a date row and one symptom row for the older day, give 5. With
        // the newest day first, the older symptom is last, at index 4.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(builtIn[1] + "=1", rows(list).get(4));
    }
}
