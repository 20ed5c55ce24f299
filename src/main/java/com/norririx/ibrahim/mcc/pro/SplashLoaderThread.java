/*
 * Runs startup work on its own thread behind the splash screen. It creates the six database
 * helpers in Repositories, all on the MenstrualCycleDB file, and opens that file once. It then
 * sets up DatabaseProvider, migrates legacy data, starts LoginActivity and finishes the splash.
 * The steps run in order, so a failure at any step skips the rest.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norririx.ibrahim.mcc.pro.db.CalendarDayDatabase;
import com.norririx.ibrahim.mcc.pro.db.CalendarDayExtraDatabase;
import com.norririx.ibrahim.mcc.pro.db.CustomMoodDatabase;
import com.norririx.ibrahim.mcc.pro.db.CustomSymptomDatabase;
import com.norririx.ibrahim.mcc.pro.db.Repositories;
import com.norririx.ibrahim.mcc.pro.db.SymptomDbHelper;
import com.norririx.ibrahim.mcc.pro.db.UserDbHelper;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

final class SplashLoaderThread extends Thread {
    final SplashActivity splashActivity;
    private final Activity hostActivity;

    SplashLoaderThread(SplashActivity splashActivity, Activity hostActivity) {
        this.splashActivity = splashActivity;
        this.hostActivity = hostActivity;
    }

    public final void run() {
        try {
            Context appContext = splashActivity.getApplicationContext();
            Repositories.calendarDayDb = new CalendarDayDatabase(appContext, "MenstrualCycleDB");
            Repositories.userDb = new UserDbHelper(appContext, "MenstrualCycleDB");
            Repositories.symptomDb = new SymptomDbHelper(appContext, "MenstrualCycleDB");
            Repositories.customSymptomDb = new CustomSymptomDatabase(appContext, "MenstrualCycleDB");
            Repositories.calendarDayExtraDb = new CalendarDayExtraDatabase(appContext, "MenstrualCycleDB");
            Repositories.customMoodDb = new CustomMoodDatabase(appContext, "MenstrualCycleDB");
            // Opening and closing once makes sure the database file is created or upgraded
            Repositories.calendarDayDb.getReadableDatabase().close();
            // DatabaseProvider is set up only after the helpers exist and the file has been opened
            // once.
            DatabaseProvider.initAll(splashActivity.getApplicationContext());
            // Migration receives the host activity instead of the application context used above.
            AppUtils.migrateLegacyData(hostActivity);
            // A fixed 700 ms pause keeps the splash on screen at least that much longer after
            // loading.
            sleep(700);
            splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            // Login still opens, so a failed load does not close the app without a word.
            splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
        } finally {
            // Finishing in finally removes the splash on both paths, so pressing Back from login
            // does not return to it.
            splashActivity.finish();
        }
    }
}
