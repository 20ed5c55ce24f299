/*
 * Collects the app's static helpers: conversions between kilograms and pounds and between Celsius
 * and Fahrenheit, number formatting, and conversion of Calendar or millisecond times to and from
 * int day numbers through LocaleHelper.compactDateFormat. It also checks e-mail and blank strings,
 * counts days, shows custom toasts, builds SQL where clauses and shows ads gated by a shared
 * preference. migrateLegacyData uses the day-number helpers to copy the legacy Repositories data
 * into the DatabaseProvider databases. Along the way it turns display-format date strings into
 * compact int dates and splits each legacy day into separate note, mood and symptom records. The
 * only mutable shared state is the lazily built decimal formatter.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norririx.ibrahim.mcc.pro.R;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;
import com.norririx.ibrahim.mcc.pro.database.MoodRecord;
import com.norririx.ibrahim.mcc.pro.database.Mood;
import com.norririx.ibrahim.mcc.pro.database.NoteRecord;
import com.norririx.ibrahim.mcc.pro.database.SymptomRecord;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.db.CalendarDay;
import com.norririx.ibrahim.mcc.pro.db.CalendarDayExtra;
import com.norririx.ibrahim.mcc.pro.db.CustomMood;
import com.norririx.ibrahim.mcc.pro.db.CustomSymptomEntry;
import com.norririx.ibrahim.mcc.pro.db.UserModel;
import com.norririx.ibrahim.mcc.pro.db.Repositories;
import com.norririx.ibrahim.mcc.pro.db.SymptomEntry;
import com.norririx.ibrahim.mcc.pro.enums.DayPart;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public final class AppUtils {
    /**
     * Local part: one or more runs of letters, digits, underscores or hyphens joined by single
     * dots, so a leading, trailing or doubled dot fails.
     */
    private static String localPartRegex = "[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*";
    /**
     * Domain: the first label may contain hyphens, later labels only letters and digits, and the
     * last label must be two or more letters; for mail.example.org, mail is the first label,
     * .example the repeated group and .org the final group.
     */
    private static String domainRegex = "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})";
    /**
     * Four groups of one to three digits in square brackets; the value of each group is not
     * limited to 255.
     */
    private static String ipRegex = "\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\]";
    /**
     * matches() requires the whole input to be local@domain, where the domain either has a last
     * label of two or more letters or is a bracketed dotted IPv4 form.
     */
    private static String emailRegex = "^" + localPartRegex + "@("
            + domainRegex + "|"
            + ipRegex + ")$";

    /**
     * Built on the first formatNumber call and reused by every later call.
     */
    private static NumberFormat decimalFormat;

    /**
     * Uses the factor 2.205, so 10 kg gives 22.05 lb; poundsToKilograms divides by the same
     * factor, so the two undo each other.
     */
    public static double kilogramsToPounds(double kilogram) {
        double pounds = (2.205) * (kilogram);
        return pounds;
    }

    public static double poundsToKilograms(double pounds) {
        double kg = pounds / 2.205;
        return kg;
    }

    /**
     * For example, 212 F gives (212 - 32) / 1.8 = 100 C; toFahrenheit applies the exact inverse.
     */
    public static double toCelsius(double fahr) {
        double cel = (fahr - 32) / (1.8);
        return cel;
    }

    public static double toFahrenheit(double cel) {
        double fahr = 32 + (1.8 * cel);
        return fahr;
    }

    /**
     * Keeps at most two fraction digits and drops trailing zeros, so 3.14159 gives 3.14 and 2.50
     * gives 2.5; DecimalFormat rounds half-even by default, and the pattern has no grouping
     * separator.
     */
    public static String formatNumber(double value) {
        if (decimalFormat == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // Only the decimal separator is forced to a dot; the other symbols still come from the
            // default locale.
            symbols.setDecimalSeparator('.');
            decimalFormat = new DecimalFormat("#.##", symbols);
        }
        return decimalFormat.format(value);
    }

    /**
     * Formats the instant with LocaleHelper.compactDateFormat and parses the resulting text as an
     * int, so it throws NumberFormatException if that format produces anything other than digits.
     */
    public static int toDayNumber(Calendar calendar) {
        return Integer.parseInt(LocaleHelper.compactDateFormat.format(calendar.getTime()));
    }

    public static int toDayNumber(long millis) {
        return Integer.parseInt(LocaleHelper.compactDateFormat.format(new Date(millis)));
    }

    /**
     * Reverses toDayNumber: the int is turned into text and parsed with the same format, and any
     * parse failure is swallowed and returns 0.
     */
    public static long toMillis(int date) {
        try {
            return LocaleHelper.compactDateFormat.parse(date + "").getTime();
        } catch (Exception ignore) {
        }

        return 0;
    }

    /**
     * Same parse as toMillis, but returns the Date itself, or null when parsing fails.
     */
    public static Date toDate(int date) {
        try {
            return LocaleHelper.compactDateFormat.parse(date + "");
        } catch (Exception ignore) {
        }

        return null;
    }

    public static boolean isValidEmail(String str) {
        Pattern pat = Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE);
        return pat.matcher(str).matches();
    }

    /**
     * True only when at least one character is not whitespace by Character.isWhitespace; null,
     * empty and all-space strings give false.
     */
    public static boolean isNotBlank(String str) {
        if (str != null && str.length() > 0) {
            int strLen = str.length();
            for (int i = 0; i < strLen; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes start as the late date and end as the early date, so the result is start minus end in
     * days: 10 March and 3 March give 7, and the swapped order gives -7.
     */
    public static int daysBetween(long start, long end) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        startCal.setTimeInMillis(start);
        endCal.setTimeInMillis(end);

        return daysBetween(startCal, endCal);
    }

    /**
     * Uses the same argument order as the long form, so the result is start minus end; a day
     * number that toDate cannot parse yields null, and Calendar.setTime then throws
     * NullPointerException.
     */
    public static int daysBetween(int start, int end) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        startCal.setTime(AppUtils.toDate(start));
        endCal.setTime(AppUtils.toDate(end));

        return daysBetween(startCal, endCal);
    }

    /**
     * Counts whole days from earlyDate to lateDate using only year, month and day, so the time of
     * day is ignored: 3 March 23:00 to 5 March 01:00 gives 2. Calendar months start at 0, which is
     * why 1 is added before building the Joda dates.
     */
    public static int daysBetween(Calendar lateDate, Calendar earlyDate) {
        org.joda.time.LocalDate start = new org.joda.time.LocalDate(earlyDate.get(Calendar.YEAR), (earlyDate.get(Calendar.MONTH) + 1), earlyDate.get(Calendar.DAY_OF_MONTH));
        org.joda.time.LocalDate end = new org.joda.time.LocalDate(lateDate.get(Calendar.YEAR), (lateDate.get(Calendar.MONTH) + 1), lateDate.get(Calendar.DAY_OF_MONTH));
        org.joda.time.Days period = org.joda.time.Days.daysBetween(start, end);
        return period.getDays();
    }

    /**
     * Inflates the my_toast layout, puts the string resource into its message view and shows it
     * with the long duration.
     */
    public static void showToast(Activity context, int msgId) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated without a parent because the view belongs to the toast, not to the activity's
        // view hierarchy.
        View layout = inflater.inflate(R.layout.my_toast, null);
        TextView txtMessage = layout.findViewById(R.id.tvToastMessage);
        txtMessage.setText(msgId);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }


    public static void showToast(Activity context, String msg) {
        showToast(context, msg, true);
    }

    /**
     * Same as the resource form, but takes text and a choice of duration, and returns the shown
     * Toast so a caller can keep it, for example to cancel it.
     */
    public static Toast showToast(Activity context, String msg, boolean longDuration) {
        LayoutInflater inflater = context.getLayoutInflater();
        View layout = inflater.inflate(R.layout.my_toast, null);
        TextView txtMessage = layout.findViewById(R.id.tvToastMessage);
        txtMessage.setText(msg);

        Toast toast = new Toast(context);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        return toast;
    }

    /**
     * Builds MY_MCC_PREF, then ten random capital letters (26^10 combinations), then an underscore
     * and the current time in LocaleHelper.timestampFormat, so two names made in the same
     * timestamp still differ unless all ten letters match.
     */
    public static String generatePrefName() {
        Random random = new Random();
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder b = new StringBuilder("MY_MCC_PREF");
        for (int i = 0; i < 10; i++) {
            b.append(abc.charAt(random.nextInt(abc.length())));
        }
        b.append("_").append(LocaleHelper.timestampFormat.format(new Date()));
        return b.toString();
    }

    /**
     * Moves the calendar in place to midnight at the start of its current day; the date fields are
     * left as they were.
     */
    public static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Produces a placeholder clause for a parameterized query: field user_id gives user_id=?, and
     * String.valueOf turns a null field into the text null.
     */
    public static String buildWhereClause(String field) {
        StringBuilder builder = new StringBuilder(String.valueOf(field));
        builder.append("=?");
        return builder.toString();
    }

    /**
     * Joins two equality tests with AND, so date and userId give date=? AND userId=?; the bind
     * arguments must follow the same order.
     */
    public static String buildWhereClause(String field1, String field2) {
        StringBuilder builder = new StringBuilder(String.valueOf(field1));
        builder.append("=? AND ").append(field2).append("=?");
        return builder.toString();
    }

    /**
     * Three-field form: a, b and c give a=? AND b=? AND c=?, with bind arguments in that order.
     */
    public static String buildWhereClause(String field1, String field2, String field3) {
        StringBuilder builder = new StringBuilder(String.valueOf(field1));
        builder.append("=? AND ").append(field2).append("=? AND ").append(field3).append("=?");
        return builder.toString();
    }

    /**
     * Adds a smart banner to the activity's bottom_menu layout, which must exist because its child
     * count is read without a null check. If the menu has exactly two children and the second is a
     * LinearLayout, the banner goes into that inner layout instead.
     */
    public static void showBannerAd(Activity mActivity) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("reklam_ciksinmi", Context.MODE_PRIVATE);
        // The default is true, so ads show until reklam_ciksinmi is stored as false in the
        // preference file of the same name.
        if (sharedPreferences.getBoolean("reklam_ciksinmi", true)) {

            LinearLayout bottomMenu = (LinearLayout) mActivity.findViewById(R.id.bottom_menu);

            LinearLayout destination = bottomMenu;
            if (bottomMenu.getChildCount() == 2 && bottomMenu.getChildAt(1) instanceof LinearLayout) {
                destination = (LinearLayout) bottomMenu.getChildAt(1);
            }

            // Every call creates and attaches a new AdView, then requests an ad for it.
            AdView mAdView = new AdView(mActivity);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            destination.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Gated by the same preference as the banner; nothing is shown here directly, because
     * InterstitialAdListener calls show once loading finishes.
     */
    public static void showInterstitialAd(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("reklam_ciksinmi", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("reklam_ciksinmi", true)) {
            final InterstitialAd ad = new InterstitialAd(activity);
            ad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            final AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
            ad.setAdListener(new InterstitialAdListener(ad));
        }
    }

    public static void resetRecord(com.norririx.ibrahim.mcc.pro.database.CalendarDay calendarDay) {
        // Resets the tracked fields to their "no data" markers (-1, 0, false, null). Date, userId,
        // cycle and period length, end and ovulation are left unchanged.
        calendarDay.hasNote = false;
        calendarDay.sex = -1;
        calendarDay.isPill = false;
        calendarDay.temperature = 0.0D;
        calendarDay.temperatureType = -1;
        calendarDay.weight = 0.0D;
        calendarDay.weightType = -1;
        calendarDay.isMood = false;
        calendarDay.hasNotification = false;
        calendarDay.isStart = false;
        calendarDay.isSymptom = false;
        calendarDay.cervicalMucus = -1;
        calendarDay.pregnancy = -1;
        calendarDay.imagesPath = null;
    }

    /**
     * Copies legacy repository data into the DatabaseProvider databases, then deletes the legacy
     * rows. Runs only while the init database count is 0 and marks it initialized at the end. Any
     * exception is printed and ends the run without that mark. If this happens after legacy users
     * are deleted, the next call finds no users but still moves the legacy days, extras and
     * symptoms that are left.
     */
    public static void migrateLegacyData(Activity activity) {

        try {
            // data is migrated.. nothing to do..
            if (DatabaseProvider.getInitDatabase(activity).countInitRows() > 0) {
                return;
            }

            // USER

            List<UserModel> legacyUsers = Repositories.userDb.loadUsers();

            // No legacy users, days, extras or symptoms means there is nothing to move. The method
            // returns without the mark, so the check repeats on every call.
            if (legacyUsers.size() > 0) {
                // Each migrated User keeps the legacy user id, and the day, note, mood and symptom
                // records below reuse it as their userId.
                for (UserModel legacyUser : legacyUsers) {
                    User user = new User();
                    user.id = (legacyUser.userId);
                    user.name = (legacyUser.username);
                    user.email = (legacyUser.email);
                    user.password = (legacyUser.password);
                    user.securityQuestion = (legacyUser.securityQuestion);
                    user.securityAnswer = (legacyUser.securityAnswer);
                    user.prefName = (legacyUser.prefName);
                    user.userType = (legacyUser.userType);

                    try {
                        // -1 means there is no last e-mail date. A format failure leaves the field
                        // unset.
                        user.lastEmailDate = (legacyUser.lastEmailSendDate != -1 ? LocaleHelper.compactDateFormat.format(legacyUser.lastEmailSendDate) : null);
                    } catch (Exception ignore) {

                    }

                    // The e-mail counter starts again at 0 for every migrated user.
                    user.emailCount = (0);
                    DatabaseProvider.getUserDatabase(activity).insertUser(user);
                }
                Repositories.userDb.clearUsers();
            } else if (Repositories.calendarDayDb.getAll().isEmpty() && Repositories.calendarDayExtraDb.getAll().isEmpty() && Repositories.symptomDb.getAllSymptoms().isEmpty()) {
                return;
            }


            // CALENDARDAY

            List<CalendarDay> calendarDays = Repositories.calendarDayDb.getAll();

            for (CalendarDay calendarDay : calendarDays) {
                com.norririx.ibrahim.mcc.pro.database.CalendarDay day = new com.norririx.ibrahim.mcc.pro.database.CalendarDay();
                // Legacy dates are display-format strings; they are parsed with displayDateFormat
                // and formatted again into the compact int date that keys the new records.
                day.date = (Integer.parseInt(LocaleHelper.compactDateFormat.format(LocaleHelper.displayDateFormat.parse(calendarDay.date))));
                day.userId = (calendarDay.userId);

                day.hasNote = (isNotBlank(calendarDay.note));

                // *** RECORD ***
                if (day.hasNote) {
                    NoteRecord record = new NoteRecord();
                    record.userId = day.userId;
                    record.date = day.date;
                    // A legacy day carries at most one note text, so it becomes note 1 with a
                    // fixed created time of 12:00.
                    record.noteId = 1;
                    record.text = calendarDay.note;
                    record.createdTime = "12:00";
                    DatabaseProvider.getNoteDatabase(activity).insertNote(record);
                }

                // Legacy true becomes 1 and false becomes -1, the same -1 that resetRecord uses to
                // mean no data.
                day.sex = (calendarDay.sex ? 1 : -1);
                day.isPill = (calendarDay.pill);
                day.cycleLength = (calendarDay.cycleLength);
                day.periodLength = (calendarDay.periodLength);
                day.temperature = (calendarDay.temperature);
                day.temperatureType = (calendarDay.temperatureType);
                day.weight = (calendarDay.weight);
                day.weightType = (calendarDay.weightType);

                // A legacy mood of 0 or more is a mood position and a negative value means no
                // mood; a mood becomes one all-day record with moodId 1.
                day.isMood = (calendarDay.mood >= 0);

                if (day.isMood) {
                    MoodRecord moodRecord = new MoodRecord();
                    moodRecord.userId = day.userId;
                    moodRecord.date = day.date;
                    moodRecord.moodId = 1;
                    moodRecord.timeType = DayPart.ALLDAY.getCode();
                    moodRecord.moodPosition = calendarDay.mood;
                    DatabaseProvider.getMoodRecordDatabase(activity).insertMoodRecord(moodRecord);
                }

                day.hasNotification = (false);
                day.isStart = (calendarDay.start);

                // The lookup uses the legacy display-format date string, while the new symptom
                // records use the int date.
                List<SymptomEntry> symptomEntries = Repositories.symptomDb.getSymptomsForDate(day.userId, calendarDay.date);
                day.isSymptom = (symptomEntries.size() > 0);

                if (day.isSymptom) {
                    for (SymptomEntry s : symptomEntries) {

                        SymptomRecord symptomRecord = new SymptomRecord();
                        symptomRecord.userId = day.userId;
                        symptomRecord.date = day.date;
                        symptomRecord.symptom = s.symptom;
                        symptomRecord.severe = s.severe;

                        DatabaseProvider.getSymptomRecordDatabase(activity).insertSymptom(symptomRecord);
                    }
                }

                day.isOvulation = (calendarDay.ovulation);
                day.isEnd = (calendarDay.end);
                day.cervicalMucus = (calendarDay.cervicalMucus);

                // Pregnancy and images come from the legacy extra row for the same date and user
                // when there is one; otherwise those fields keep the values the new object starts
                // with.
                CalendarDayExtra extra = Repositories.calendarDayExtraDb.getExtra(calendarDay.date, day.userId);
                if (extra != null) {
                    day.pregnancy = extra.pregnancy;
                    day.imagesPath = extra.imagesPath;
                }

                DatabaseProvider.getMainDatabase(activity).insertDay(day);
            }

            // Extra data of days that have no legacy day entry gets a day entry of its own
            List<CalendarDayExtra> extras = Repositories.calendarDayExtraDb.getAll();
            for (CalendarDayExtra extra : extras) {

                if (Repositories.calendarDayDb.getDay(extra.date, extra.userId) == null) {
                    com.norririx.ibrahim.mcc.pro.database.CalendarDay newEntry = new com.norririx.ibrahim.mcc.pro.database.CalendarDay();
                    newEntry.date = (Integer.parseInt(LocaleHelper.compactDateFormat.format(LocaleHelper.displayDateFormat.parse(extra.date))));
                    newEntry.userId = (extra.userId);
                    newEntry.pregnancy = (extra.pregnancy);
                    newEntry.imagesPath = (extra.imagesPath);
                    // Only the flag is set here; the symptom records for such a date are written
                    // by the next loop, which finds this day and does not insert another.
                    newEntry.isSymptom = (Repositories.symptomDb.getSymptomsForDate(extra.userId, extra.date).size() > 0);
                    DatabaseProvider.getMainDatabase(activity).insertDay(newEntry);
                }
            }

            // Symptoms of dates that had a legacy day were already copied in the day loop, so this
            // loop handles only dates without one.
            List<SymptomEntry> symptomEntries = Repositories.symptomDb.getAllSymptoms();
            for (SymptomEntry s : symptomEntries) {

                if (Repositories.calendarDayDb.getDay(s.date, s.userId) == null) {

                    int dayNumber = Integer.parseInt(LocaleHelper.compactDateFormat.format(LocaleHelper.displayDateFormat.parse(s.date)));
                    // The day may already exist from the extras loop; a new symptom-only day is
                    // inserted only when none is found.
                    com.norririx.ibrahim.mcc.pro.database.CalendarDay symptomDay = DatabaseProvider.getMainDatabase(activity).getDay(dayNumber, s.userId);

                    if (symptomDay == null) {
                        symptomDay = new com.norririx.ibrahim.mcc.pro.database.CalendarDay();
                        symptomDay.date = (dayNumber);
                        symptomDay.userId = (s.userId);
                        symptomDay.isSymptom = (true);
                        DatabaseProvider.getMainDatabase(activity).insertDay(symptomDay);
                    }

                    SymptomRecord symptomRecord = new SymptomRecord();
                    symptomRecord.userId = symptomDay.userId;
                    symptomRecord.date = symptomDay.date;
                    symptomRecord.symptom = s.symptom;
                    symptomRecord.severe = s.severe;

                    DatabaseProvider.getSymptomRecordDatabase(activity).insertSymptom(symptomRecord);
                }
            }


            // Deleted only after the loops above, since they look up Repositories.calendarDayDb.
            Repositories.calendarDayDb.clear();
            Repositories.calendarDayExtraDb.clear();
            Repositories.symptomDb.clearSymptoms();


            // CUSTOM MOOD

            List<CustomMood> customMoodList = Repositories.customMoodDb.getAll();

            // Custom moods keep their legacy id, name, icon and user; the legacy table is cleared
            // only after every mood is inserted.
            for (CustomMood customMood : customMoodList) {

                Mood mood = new Mood();
                mood.id = (customMood.moodId);
                mood.name = (customMood.name);
                mood.icon = (customMood.icon);
                mood.userId = (customMood.userId);

                DatabaseProvider.getCustomMoodDatabase(activity).insertMood(mood);
            }
            Repositories.customMoodDb.clear();



            // CUSTOM SYMPTOM

            List<CustomSymptomEntry> legacySymptoms = Repositories.customSymptomDb.getAll();

            // Custom symptoms keep their legacy id, user and name, and their legacy table is
            // cleared after all are inserted.
            for (CustomSymptomEntry legacySymptom : legacySymptoms) {

                CustomSymptom symptom = new CustomSymptom();
                symptom.symptomId = (legacySymptom.id);
                symptom.userId = (legacySymptom.userId);
                symptom.symptomName = (legacySymptom.name);

                DatabaseProvider.getCustomSymptomDatabase(activity).insertSymptom(symptom);
            }
            Repositories.customSymptomDb.clear();


            // update backup..
            StorageBackup.backupDatabase(activity, false);

            // mark the migration as done
            DatabaseProvider.getInitDatabase(activity).insertInitRow();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
