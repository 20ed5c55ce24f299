/*
 * Robolectric tests that drive the notes, moods and custom-mood screens end to end. Each test
 * opens a list screen with the fixed day in the "clicked_day" extra and clicks its add button to
 * capture the started intent. It then builds the child screen from that intent, saves, and hands
 * the child's result back to the parent through returnTo so the list reloads. Edits and deletes go
 * through the long-press dialog via menu, and assertions read the records and the day's flags
 * through DatabaseProvider. The @Before step must run first, because the screens read the
 * databases and session as they are set up.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.MoodRecord;
import com.norririx.ibrahim.mcc.pro.database.Mood;
import com.norririx.ibrahim.mcc.pro.database.NoteRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/**
 * Notes and moods of a day, opened as the day screen opens them, and the custom moods from
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesMoodsTest {

    /**
     * Application context shared by the helpers and the database lookups.
     */
    private Context ctx;
    /**
     * Epoch milliseconds of the day every screen is opened for and every lookup is keyed on.
     */
    private long day;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        // Databases are initialised before the session is logged in and before any screen is
        // built, since the screens query them during setup.
        DatabaseProvider.initAll(ctx);
        TestSession.logIn(ctx, "Ada", "prefs_ada");
        Calendar c = Calendar.getInstance();
        // Seconds and milliseconds keep the values from getInstance, so day varies between runs
        // but stays constant within one test, which is all the lookups need.
        c.set(2026, Calendar.MARCH, 10, 14, 30);
        day = c.getTimeInMillis();
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup() runs create, start and resume, so the returned screen already has its views and
        // list contents.
        return Robolectric.buildActivity(type, new Intent(ctx, type).putExtra("clicked_day", day)).setup().get();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Used with intents captured from a parent, so the child gets exactly the extras the
        // parent put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the button and returns the screen it asks for. */
    private Intent clickFor(Activity a, int buttonId) {
        // performClick runs the click listener synchronously, so a started intent is already
        // queued when the next line reads it.
        a.findViewById(buttonId).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be captured once; it is null if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Long-presses a row and picks an option of the context menu (0 edit, 1 delete). */
    private void menu(ListView list, int row, int option) {
        // The listener is called directly with a freshly inflated row, because the list has no
        // laid-out children to press; position and id are both the row index.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        // The options list is looked up in the most recent dialog, so the long press must have
        // shown one.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions);
        // Option rows are inflated the same way and clicked by index, which runs the chosen action
        // at once.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    private void returnTo(Activity parent, Intent started, Activity child) {
        // Feeds the child's result code and intent to the parent's onActivityResult, matched to
        // the request through the started intent, as the system does after the child finishes.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private CalendarDay record() {
        // Reads the day's summary row, whose hasNote and isMood flags the tests check after each
        // change.
        return DatabaseProvider.getMainDatabase(ctx).getDayByDate(day);
    }

    /**
     * Sets the field text directly, without key events.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void noteIsAddedEmptyRefusedEditedAndDeleted() {
        // The notes screen is opened for the fixed day, so every note saved below belongs to it.
        NotesActivity notes = open(NotesActivity.class);
        ListView list = notes.findViewById(R.id.lvNotes);
        Intent add = clickFor(notes, R.id.btnNewNote);
        assertEquals(NewNoteActivity.class.getName(), add.getComponent().getClassName());

        NewNoteActivity empty = open(NewNoteActivity.class, add);
        // Saving with an empty field leaves the screen open and puts an error on the field.
        empty.findViewById(R.id.btnSave).performClick();
        assertFalse(empty.isFinishing());
        assertNotNull(((EditText) empty.findViewById(R.id.etNote)).getError());

        type(empty, R.id.etNote, "Felt tired");
        empty.findViewById(R.id.btnSave).performClick();
        assertTrue(empty.isFinishing());
        // The day's hasNote flag is set when the child saves, before the parent has received any
        // result.
        assertTrue(record().hasNote);
        returnTo(notes, add, empty);
        // The list shows the new note only after returnTo delivers the result and the parent
        // reloads.
        assertEquals(1, list.getAdapter().getCount());

        // Option 0 starts the editor with the stored note loaded into the field.
        menu(list, 0, 0);
        Intent edit = shadowOf(notes).getNextStartedActivity();
        NewNoteActivity editing = open(NewNoteActivity.class, edit);
        assertEquals("Felt tired", ((EditText) editing.findViewById(R.id.etNote)).getText().toString());
        type(editing, R.id.etNote, "Felt better");
        editing.findViewById(R.id.btnSave).performClick();
        returnTo(notes, edit, editing);
        // Still exactly one note: saving in edit mode replaces the text and sets updatedTime
        // instead of adding a row.
        List saved = DatabaseProvider.getNoteDatabase(ctx).getNotesForDate(day);
        assertEquals(1, saved.size());
        assertEquals("Felt better", ((NoteRecord) saved.get(0)).text);
        assertNotNull(((NoteRecord) saved.get(0)).updatedTime);

        // Option 1 deletes in place, without a child screen; removing the last note also clears
        // hasNote.
        menu(list, 0, 1);
        assertEquals(0, DatabaseProvider.getNoteDatabase(ctx).getNotesForDate(day).size());
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(record().hasNote);
    }

    @Test
    public void moodIsAddedWithTimesEditedAndDeleted() {
        MoodsActivity moods = open(MoodsActivity.class);
        ListView list = moods.findViewById(R.id.lvMoods);
        Intent add = clickFor(moods, R.id.btnNewMood);
        NewMoodActivity a = open(NewMoodActivity.class, add);
        ListView faces = a.findViewById(R.id.lvMood);
        // Picks the face at row 4; the stored moodPosition is expected to be that same index.
        faces.performItemClick(faces.getAdapter().getView(4, null, faces), 4, 4);
        ((Spinner) a.findViewById(R.id.sMoodTime)).setSelection(5);
        // Idling the main looper lets the spinner's selection listener run; selection 5 makes the
        // time fields visible.
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.lyMoodTime).getVisibility());

        // Times are required for a specific time.
        a.findViewById(R.id.btnSave).performClick();
        // With a specific time chosen but no times set, saving is refused and the screen stays
        // open.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btnChangeStartTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker, and the positive button fires its listener, which writes the
        // zero-padded time (8, 5 becomes "08:05").
        picker.updateTime(8, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.btnChangeEndTime).performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.btnSave).performClick();
        assertTrue(a.isFinishing());
        MoodRecord mood = (MoodRecord) DatabaseProvider.getMoodRecordDatabase(ctx).getMoodRecords(day).get(0);
        assertEquals(4, mood.moodPosition);
        assertEquals("08:05", mood.startTime);
        assertEquals("09:30", mood.endTime);
        assertTrue(record().isMood);
        returnTo(moods, add, a);
        assertEquals(1, list.getAdapter().getCount());
        TextView time = list.getAdapter().getView(0, null, list).findViewById(R.id.tvMoodTime);
        // The list row joins the start and end times with " - ".
        assertEquals("08:05 - 09:30", time.getText().toString());

        menu(list, 0, 0);
        Intent edit = shadowOf(moods).getNextStartedActivity();
        NewMoodActivity b = open(NewMoodActivity.class, edit);
        assertEquals("08:05", ((EditText) b.findViewById(R.id.etStartTime)).getText().toString());
        ((Spinner) b.findViewById(R.id.sMoodTime)).setSelection(0);
        // Switching the spinner back to 0 stores timeType 0 while the chosen face stays at 4.
        b.findViewById(R.id.btnSave).performClick();
        returnTo(moods, edit, b);
        // Reloaded by id so the check runs against the stored row rather than the earlier object.
        mood = DatabaseProvider.getMoodRecordDatabase(ctx).getMoodRecord(day, mood.moodId);
        assertEquals(0, mood.timeType);
        assertEquals(4, mood.moodPosition);

        // Deleting the only mood empties the list and clears the day's isMood flag.
        menu(list, 0, 1);
        assertEquals(0, DatabaseProvider.getMoodRecordDatabase(ctx).getMoodRecords(day).size());
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(record().isMood);
    }

    /** A device hands the caller the result set when finish is first called; these keep that one. */
    public static class HandedMoods extends MoodsActivity {
        /**
         * Result intent as it stood at the first finish call; stays null until finish runs.
         */
        Intent handed;

        @Override
        public void finish() {
            // isFinishing is false only on the first call, so later finish calls keep the first
            // snapshot.
            if (!isFinishing()) handed = shadowOf(this).getResultIntent();
            super.finish();
        }
    }

    /**
     * Same first-finish capture as HandedMoods, for the notes screen.
     */
    public static class HandedNotes extends NotesActivity {
        Intent handed;

        @Override
        public void finish() {
            if (!isFinishing()) handed = shadowOf(this).getResultIntent();
            super.finish();
        }
    }

    @Test
    public void backAfterAChangeHandsTheDayAndCountToTheDayScreen() {
        HandedMoods moods = open(HandedMoods.class);
        Intent add = clickFor(moods, R.id.btnNewMood);
        NewMoodActivity a = open(NewMoodActivity.class, add);
        ListView faces = a.findViewById(R.id.lvMood);
        faces.performItemClick(faces.getAdapter().getView(4, null, faces), 4, 4);
        a.findViewById(R.id.btnSave).performClick();
        returnTo(moods, add, a);
        // The back press finishes the screen with the result the day screen reads.
        moods.onBackPressed();
        assertNotNull(moods.handed);
        // After a mood is added, the moods screen hands day_action 38 and had_mood_icon 1.
        assertEquals(38, moods.handed.getIntExtra("day_action", -1));
        assertEquals(1, moods.handed.getIntExtra("had_mood_icon", -1));

        HandedNotes notes = open(HandedNotes.class);
        add = clickFor(notes, R.id.btnNewNote);
        NewNoteActivity n = open(NewNoteActivity.class, add);
        type(n, R.id.etNote, "Felt tired");
        n.findViewById(R.id.btnSave).performClick();
        returnTo(notes, add, n);
        notes.onBackPressed();
        assertNotNull(notes.handed);
        // After a note is added, the notes screen hands day_action 0 and had_note_icon 1.
        assertEquals(0, notes.handed.getIntExtra("day_action", -1));
        assertEquals(1, notes.handed.getIntExtra("had_note_icon", -1));
    }

    @Test
    public void customMoodIsAddedBlankRefusedEditedAndOfferedForADay() {
        // Opened without the clicked_day extra; custom moods are not tied to a day.
        CustomMoodActivity custom = open(CustomMoodActivity.class, new Intent(ctx, CustomMoodActivity.class));
        ListView list = custom.findViewById(R.id.lvCustomMood);
        Intent add = clickFor(custom, R.id.btnNewMood);
        CustomMoodNewActivity a = open(CustomMoodNewActivity.class, add);
        // Saving with a blank name keeps the screen open and stores nothing.
        a.findViewById(R.id.btnSave).performClick();
        assertFalse(a.isFinishing());
        assertEquals(0, DatabaseProvider.getCustomMoodDatabase(ctx).getAllMoods().size());

        type(a, R.id.etMoodName, "Sleepy");
        ((Spinner) a.findViewById(R.id.sMoodIcons)).setSelection(3);
        // Saved with icon index 3, which the edit screen must show again.
        a.findViewById(R.id.btnSave).performClick();
        assertTrue(a.isFinishing());
        returnTo(custom, add, a);
        assertEquals(1, list.getAdapter().getCount());

        menu(list, 0, 0);
        Intent edit = shadowOf(custom).getNextStartedActivity();
        CustomMoodNewActivity b = open(CustomMoodNewActivity.class, edit);
        assertEquals("Sleepy", ((EditText) b.findViewById(R.id.etMoodName)).getText().toString());
        assertEquals(3, ((Spinner) b.findViewById(R.id.sMoodIcons)).getSelectedItemPosition());
        type(b, R.id.etMoodName, "Drowsy");
        // No returnTo here; the database is checked directly and still holds one row with the new
        // name and the same icon.
        b.findViewById(R.id.btnSave).performClick();
        List all = DatabaseProvider.getCustomMoodDatabase(ctx).getAllMoods();
        assertEquals(1, all.size());
        assertEquals("Drowsy", ((Mood) all.get(0)).name);
        assertEquals(3, ((Mood) all.get(0)).icon);

        // The custom mood follows the built-in faces in the new mood screen and can be chosen.
        int faces = ctx.getResources().getStringArray(R.array.mood_faces).length;
        // The new-mood list shows the built-in faces first and then the custom moods, so the first
        // custom mood sits at index faces.
        NewMoodActivity m = open(NewMoodActivity.class);
        ListView choices = m.findViewById(R.id.lvMood);
        assertEquals(faces + 1, choices.getAdapter().getCount());
        android.view.View row = choices.getAdapter().getView(faces, null, choices);
        // The row's text view is found by an id equal to its position.
        assertEquals("Drowsy", ((CheckedTextView) row.findViewById(faces)).getText().toString());
        choices.performItemClick(row, faces, faces);
        m.findViewById(R.id.btnSave).performClick();
        // A freshly opened moods screen, not a delivered result, lists the saved mood under the
        // custom name.
        ListView moods = open(MoodsActivity.class).findViewById(R.id.lvMoods);
        TextView name = moods.getAdapter().getView(0, null, moods).findViewById(R.id.tvMoodName);
        assertEquals("Drowsy", name.getText().toString());
    }
}
