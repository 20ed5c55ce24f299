/*
 * Runs the app from SplashActivity through LoginActivity to the start of CalendarActivity, waiting
 * on the splash's loader thread by polling with real sleeps. Once login is built, the test opens
 * the app's SQLite database file read-only to check that exactly one user was stored: the default
 * user with type 0.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: splash, loader thread, login with the default user, then the calendar. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Waits for the splash loader thread to start the next screen. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        // Up to 200 tries 50 ms apart, about ten seconds in all; idling the main looper on each
        // try runs whatever the loader thread posted. The result is null if no screen was started
        // in that time.
        for (int wait = 0; wait < 200 && next == null; wait++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        return next;
    }

    @Test
    public void splashOpensLoginWhichStoresDefaultUserAndOpensCalendar() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = nextStarted(splash);
        assertNotNull("the splash loader did not start a screen", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // isFinishing is polled for up to about ten seconds, as it is set from the loader thread.
        for (int wait = 0; wait < 200 && !splash.isFinishing(); wait++) {
            Thread.sleep(50);   // the loader thread finishes the splash just after starting login
        }
        assertTrue(splash.isFinishing());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Context ctx = RuntimeEnvironment.getApplication();
        // The app's database file is opened read-only and queried with plain SQL.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("MenstrualCycleDBYeni").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT username, user_type FROM TBL_USER_MODEL", null);
        // Exactly one user row must exist, named by R.string.defaultUser and with user_type 0.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(ctx.getString(R.string.defaultUser), c.getString(0));
        assertEquals(0, c.getInt(1));
        c.close();
        db.close();

        // Login with the default user goes straight on to the calendar.
        Intent calendar = shadowOf(loginActivity).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
    }
}
