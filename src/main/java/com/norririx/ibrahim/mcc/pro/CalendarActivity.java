/*
 * Draws a month calendar as a grid of day cells. It colours recorded and predicted period days,
 * places predicted ovulation and fertile-day icons, writes cycle-day numbers, and shows per-day
 * emblem icons taken from database records. initContent reads the week settings from the session
 * preferences, builds the listeners and calls changeMonth(0). changeMonth computes gridStart,
 * inflates weekCount rows, tags each cell with its midnight timestamp, fills emblems, sets gridEnd
 * and then calls refreshDayStates. refreshDayStates first resets every cell, then paints phases
 * through fillPeriodRange, fillCycleDays and markFertileDays, and finally numbers the days by
 * reading back the phase tags it painted. Changes made in other screens come back either as
 * preference flags consumed in onResume or as result extras in onActivityResult, and both patch
 * single cells through setIconForDay or trigger a repaint.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.CalendarDbHelper;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.PeriodPhase;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.ThemeManager;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initLayout, titleText, calendarMenuButton, showToast and exitApplication are not declared here
 * and are used as members of the superclass chain. gridStart, gridEnd, weekCount and currentMonth
 * are shared state: changeMonth sets them, and every painting helper relies on them through
 * getDayLayout.
 */
public class CalendarActivity extends CommonActivity {

    // Takvim görünümü bileşenleri
    TableLayout calendarTable;
    private ImageView prevMonthButton;  // Önceki ay butonu
    private ImageView nextMonthButton;  // Sonraki ay butonu
    TextView monthTitle;          // Ay/yıl başlığı

    // Gün isimlerini içeren layout
    LinearLayout dayNamesLayout;
    // Yıl görünümü: ay tablosu ve gizlenen ay görünümü
    TableLayout monthsTable;
    LinearLayout calendarLayout;

    /**
     * Starts as the current date. changeMonth and changeYear shift it, and only its MONTH and YEAR
     * fields are read to build the grid and the title.
     */
    Calendar currentMonth = Calendar.getInstance(); // Görüntülenen ay
    /**
     * Set by changeMonth to the date of the last cell at midnight. Together with gridStart it
     * bounds every lookup in getDayLayout and every projection loop in refreshDayStates.
     */
    private Calendar gridEnd = Calendar.getInstance(); // Takvimin son günü
    /**
     * Set by changeMonth to the date of the first cell at midnight. Cell offsets for the whole
     * grid are counted from this value.
     */
    private Calendar gridStart = Calendar.getInstance(); // Takvimin ilk günü
    boolean isReady = true;
    boolean isNavigationEnabled = true;

    boolean isSwiping = false;
    boolean isPagerSwiping = false;

    View.OnTouchListener pagerTouchListener;
    View.OnClickListener monthClickListener;

    // Olay işleyicileri
    private View.OnClickListener dayClickListener;
    private View.OnLongClickListener dayLongClickListener;
    /**
     * One instance of each of the three day listeners is shared by every cell of every grid that
     * changeMonth builds.
     */
    private View.OnTouchListener dayTouchListener;

    float swipeStartX;
    float pagerStartX;

    // İşleyiciler
    Handler handler = new Handler();
    Handler animationHandler = new Handler();

    boolean isMonthView = true;
    /**
     * Read from the week_count preference with a default of 6. changeMonth inflates this many
     * rows, and getDayLayout returns null for any offset that falls beyond them.
     */
    private int weekCount;          // Takvimde gösterilecek hafta sayısı

    // Geri tuşuna basma zamanı ve toast
    private long lastBackPressTime = 0;
    /**
     * Keeps the toast from the first back press so that a second press within 3000 ms can cancel
     * it before exiting.
     */
    private Toast toast;

    // Haftanın ilk gününün Pazar olup olmadığı
    private boolean weekStartsSunday = false;

    // Belirli görünümlere embleme ikonlarını ayarlamak için kullanılan metot
    private void setIconForDay(int resourceId, long date, int rowIndex, int componentIndex) {
        // Scans every cell of every row for the one whose tag equals date. Tags are the midnight
        // millisecond values that changeMonth stores, so date must be that exact value or no cell
        // changes.
        int childCount = calendarTable.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TableRow row = (TableRow) calendarTable.getChildAt(i);
            int rowChildCount = row.getChildCount();
            for (int j = 0; j < rowChildCount; j++) {
                // Her bir takvim günü için
                TableLayout day = (TableLayout) row.getChildAt(j);
                // The Long cast unboxes the tag so it is compared as a number with date. The first
                // matching cell ends the search through the return below.
                if ((Long) day.getTag() == date) {
                    // rowIndex picks the icon row inside the cell, where rows 1 to 4 hold emblems
                    // as changeMonth fills them, and componentIndex picks the slot within that
                    // row.
                    TableRow calendarDayRow = (TableRow) day.getChildAt(rowIndex);
                    ImageView imageView = (ImageView) calendarDayRow.getChildAt(componentIndex);
                    // A recorded ovulation is tagged as changeMonth tags it, so refreshDayStates
                    // keeps it; any other result leaves the slot untagged.
                    imageView.setTag(resourceId == R.drawable.ovulation10_10 ? "ovulation_no_clear" : null);
                    // A resourceId of -1 means the entry was removed. The slot is hidden with
                    // alpha 0 and its image is left unchanged.
                    if (resourceId == -1) {
                        imageView.setAlpha(0);
                    } else {
                        imageView.setImageResource(resourceId);
                        imageView.setAlpha(255);
                    }
                    return;
                }
            }
        }
    }

    // Günün doğurgan gün olup olmadığını belirtmek için ekler
    private static void setFertileIcon(TableLayout dayCell) {
        // Row 3, slot 2 is the slot shared by the ovulation and fertile icons, so a fertile mark
        // replaces a predicted ovulation icon in the same cell.
        TableRow row = (TableRow) dayCell.getChildAt(3);
        ImageView image = (ImageView) row.getChildAt(2);
        // A recorded ovulation's tagged slot keeps its icon, as in setOvulationIcon.
        if ("ovulation_no_clear".equals(image.getTag()))
            return;
        image.setImageResource(R.drawable.fertility10_10);
        image.setAlpha(255);    // Görünürlük
    }

    // Günlere döngü gün numaralarını yazan metot
    private static void setDayNumber(TableLayout dayCell, int number, boolean show) {
        // Row 0 holds the date text in slot 0 and the cycle-day number in slot 1. For example, 5
        // is shown as "(5)", and show false blanks the slot whatever number is passed.
        TableRow row = (TableRow) dayCell.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        if (show) {
            text.setText("(" + number + ")");
        } else {
            text.setText("");
        }
    }

    // Günün tag'ına döngü durumunu (adetin başlangıç, bitiş, ara gün vb.) yazan metot
    private static void setDayPhase(TableLayout dayCell, PeriodPhase phase) {
        // The phase code goes on row 0 rather than on the cell, because the cell's own tag already
        // holds its timestamp. getPhase casts this tag back to Integer.
        dayCell.getChildAt(0).setTag(phase.getCode());
    }

    /**
     * show false clears the predicted icon, true shows it. A slot tagged "ovulation_no_clear"
     * holds a recorded ovulation and is left untouched either way.
     */
    private static void setOvulationIcon(TableLayout dayCell, boolean show) {
        TableRow row = (TableRow) dayCell.getChildAt(3);
        ImageView image = (ImageView) row.getChildAt(2);
        // A null tag becomes the empty string, so the comparison below never calls equals on null.
        String currTag = image.getTag() == null ? "" : image.getTag().toString();
        if (!currTag.equals("ovulation_no_clear")) {    // Ovülasyon ikonu taglenmişse ikon temizlenmez.
            if (!show) {    // Temizleme için
                // Alpha 0 hides the predicted icon but keeps its image, so a later call with show
                // true only has to set the image again.
                image.setAlpha(0);
            } else {        // Ovülasyon için
                image.setImageResource(R.drawable.ovulation10_10);
                image.setAlpha(255);    // Görünürlük
            }
        }
    }

    // Verilen tarihin görüntülenen ayla aynı ayda olup olmadığını kontrol eden metot.
    private boolean isSameMonth(Calendar targetCalendar) {
        // Only the MONTH field is compared. For a grid showing March, a cell in February or April
        // gives false and takes the theme's other-month background.
        return currentMonth.get(Calendar.MONTH)
                == targetCalendar.get(Calendar.MONTH);
    }

    // Verilen tarihe karşılık gelen gün hücresini döndüren metot.
    private TableLayout getDayLayout(Calendar targetCalendar) {
        // Dates outside gridStart..gridEnd have no cell and return null. Callers treat null as off
        // the grid, and depending on the loop they stop or skip that day.
        if ((targetCalendar.before(this.gridStart))
                || (targetCalendar.after(this.gridEnd))) {
            return null;
        } else {
            // The result is used as the day offset from gridStart, read row by row across 7
            // columns. An offset of 10 lands in row 1, column 3.
            int daysBetween = AppUtils.daysBetween(
                    targetCalendar, this.gridStart);
            int target_row = daysBetween / 7;
            int target_column = daysBetween % 7;

            // Rows at index weekCount or beyond do not exist, so an offset that reaches them also
            // returns null.
            if (target_row > this.weekCount - 1) {
                return null;
            } else {
                TableRow weekRow = (TableRow) this.calendarTable
                        .getChildAt(target_row);
                // getChildAt returns null for a missing row. A column past that row's children
                // also yields null, so a narrower row cannot cause a cast on a missing view.
                if ((weekRow == null)
                        || (target_column >= weekRow.getChildCount())) {
                    return null;
                } else {
                    return (TableLayout) weekRow.getChildAt(target_column);
                }
            }
        }
    }

    // Gün içeriğindeki döngü bilgisini döndüren metot.
    private static PeriodPhase getPhase(TableLayout dayCell) {
        // This depends on row 0 already carrying a phase tag. refreshDayStates tags every cell
        // NORMAL before anything reads phases, so cells in the current grid always have a code.
        return PeriodPhase.fromCode((Integer) dayCell.getChildAt(0).getTag());
    }

    // Görüntülenen yılı değiştirip takvimi kaydırma animasyonuyla gösteren metot.
    static void changeYear(CalendarActivity activity, int value) {
        // A value of 0 does nothing. Only the year and title change here; the rest is left to
        // CalendarYearAnimationListener. The months table slides in from the right for later years and
        // from the left for earlier ones.
        if (value != 0) {
            // The year is added before the animation starts, so the title set below already shows
            // the new year while the table slides.
            activity.currentMonth.add(Calendar.YEAR, value);
            TranslateAnimation animation;
            if (value > 0) {
                // A starting X equal to the table width slides the months table in from the right;
                // the negative width below slides it in from the left.
                animation = new TranslateAnimation(activity.monthsTable.getWidth(), 0F, 0F, 0F);
            } else {
                animation = new TranslateAnimation(-activity.monthsTable.getWidth(), 0F, 0F, 0F);
            }

            // The listener receives the activity, so it can reach monthsTable and the other fields
            // once the slide ends.
            animation.setAnimationListener(new CalendarYearAnimationListener(activity));
            activity.monthTitle.setText("" + activity.currentMonth.get(Calendar.YEAR));
            // Uses the same 200 ms duration as the month slide in changeMonth.
            animation.setDuration(200);
            activity.monthsTable.startAnimation(animation);
        }
    }

    // Takvim günlerinin döngü durumlarını, renklerini ve gün sayılarını yenileyen metot.
    private void refreshDayStates() {

        // Takvim hücreleri üzerinden geçen bir döngü başlatılıyor.
        Calendar cal = Calendar.getInstance();
        // cal walks the grid in the same row-by-row order that changeMonth built it, one day per
        // cell, so it always holds the date of the cell being reset.
        cal.setTime(this.gridStart.getTime());

        for (int row_index = 0; row_index < this.calendarTable.getChildCount(); row_index++) {
            TableRow row = (TableRow) this.calendarTable.getChildAt(row_index);

            for (int column_index = 0; column_index < row.getChildCount(); column_index++) {
                TableLayout individualDayLayout = (TableLayout) row.getChildAt(column_index);
                // Each cell is reset to NORMAL, with its predicted ovulation hidden and its number
                // blank. This clears paint left by a previous pass and lets the fertility checks
                // below rely on isNormal.
                setDayPhase(individualDayLayout, PeriodPhase.NORMAL);
                setOvulationIcon(individualDayLayout, false);
                setDayNumber(individualDayLayout, -1, false);

                // The background follows the same month test as changeMonth: cells in the shown
                // month get tema_ortak, and the others get the theme's other-month drawable.
                if (isSameMonth(cal)) {
                    individualDayLayout.setBackgroundResource(R.drawable.tema_ortak);
                } else {
                    int resid = -1;
                    if (ThemeManager.getThemeIndex() == 0) {
                        resid = R.drawable.tema_blue_other;
                    } else if (ThemeManager.getThemeIndex() == 1) {
                        resid = R.drawable.tema_pink_other;
                    } else if (ThemeManager.getThemeIndex() == 2) {
                        resid = R.drawable.tema_green_other;
                    } else if (ThemeManager.getThemeIndex() == 3) {
                        resid = R.drawable.tema_mor_other;
                    } else if (ThemeManager.getThemeIndex() == 4) {
                        resid = R.drawable.tema_bordo_other;
                    } else if (ThemeManager.getThemeIndex() == 5) {
                        resid = R.drawable.tema_brown_other;
                    } else if (ThemeManager.getThemeIndex() == 6) {
                        resid = R.drawable.tema_gray_other;
                    }

                    individualDayLayout.setBackgroundResource(resid);
                }

                // Advancing once per cell keeps cal aligned with the next column, and with the
                // next row's first column after the seventh cell.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        // Veritabanı nesnesi alınıyor.
        CalendarDbHelper dbProvider = DatabaseProvider.getMainDatabase(getApplicationContext());
        // Son döngü kaydı veritabanından getiriliyor.
        CalendarDay latestMarkedDay = dbProvider.getLastMarkedDay();

        // Veritabanında kayıt bulunmuyorsa, işlemler yapılmadan metot sonlandırılıyor.
        if (latestMarkedDay == null)
            return;

        // Günü bir takvim nesnesine geçiriyoruz.
        Calendar latestMarkedDate = Calendar.getInstance();
        // Kaydın tarihi takvim nesnesine atanıyor.
        latestMarkedDate.setTime(AppUtils.toDate(latestMarkedDay.date));
        // With no record inside the grid, projection and numbering count from the latest period's
        // start, so an end record is rewound to its start; an end left without one has none.
        CalendarDay latestCycleStart = latestMarkedDay.isEnd ? dbProvider.findPreviousStartByDate(latestMarkedDate.getTimeInMillis()) : latestMarkedDay;

        // Start, middle, end and future drawables are chosen per theme index below. They are
        // passed to fillPeriodRange and fillCycleDays, so one theme switch recolours every painted
        // state.
        int drawableResId_Start = -1;
        int drawableResId_Middle = -1;
        int drawableResId_End = -1;
        int drawableResId_Future = -1;


        if (ThemeManager.getThemeIndex() == 0) {
            drawableResId_Start = R.drawable.tema_blue_bas;
            drawableResId_Middle = R.drawable.tema_blue_orta;
            drawableResId_End = R.drawable.tema_blue_bit;
            drawableResId_Future = R.drawable.tema_blue_tahmini;
        } else if (ThemeManager.getThemeIndex() == 1) {
            drawableResId_Start = R.drawable.tema_pink_bas;
            drawableResId_Middle = R.drawable.tema_pink_orta;
            drawableResId_End = R.drawable.tema_pink_bit;
            drawableResId_Future = R.drawable.tema_pink_tahmini;
        } else if (ThemeManager.getThemeIndex() == 2) {
            drawableResId_Start = R.drawable.tema_green_bas;
            drawableResId_Middle = R.drawable.tema_green_orta;
            drawableResId_End = R.drawable.tema_green_bit;
            drawableResId_Future = R.drawable.tema_green_tahmini;
        } else if (ThemeManager.getThemeIndex() == 3) {
            drawableResId_Start = R.drawable.tema_mor_bas;
            drawableResId_Middle = R.drawable.tema_mor_orta;
            drawableResId_End = R.drawable.tema_mor_bit;
            drawableResId_Future = R.drawable.tema_mor_tahmini;
        } else if (ThemeManager.getThemeIndex() == 4) {
            drawableResId_Start = R.drawable.tema_bordo_bas;
            drawableResId_Middle = R.drawable.tema_bordo_orta;
            drawableResId_End = R.drawable.tema_bordo_bit;
            drawableResId_Future = R.drawable.tema_bordo_tahmini;
        } else if (ThemeManager.getThemeIndex() == 5) {
            drawableResId_Start = R.drawable.tema_brown_bas;
            drawableResId_Middle = R.drawable.tema_brown_orta;
            drawableResId_End = R.drawable.tema_brown_bit;
            drawableResId_Future = R.drawable.tema_brown_tahmini;
        } else if (ThemeManager.getThemeIndex() == 6) {
            drawableResId_Start = R.drawable.tema_gray_bas;
            drawableResId_Middle = R.drawable.tema_gray_orta;
            drawableResId_End = R.drawable.tema_gray_bit;
            drawableResId_Future = R.drawable.tema_gray_tahmini;
        }


        // This single cursor is moved only by the loops in this method. fillPeriodRange,
        // fillCycleDays and markFertileDays each work on their own copy, so after those calls it
        // still points at the start it was given.
        Calendar cycleCursor = Calendar.getInstance();
        CalendarDbHelper provider = DatabaseProvider.getMainDatabase(getApplicationContext());
        // These are the records marked inside the grid range. The loop below reads them as
        // consecutive pairs: a start, followed by its end when one is recorded.
        List<CalendarDay> cycleDayRecords = provider.getMarkedDaysBetween(gridStart.getTimeInMillis(), gridEnd.getTimeInMillis());
        // With records in the grid, the phases are painted from them. With none, the else branch
        // projects periods from the latest record in the database.
        if (cycleDayRecords.size() > 0) {
            // Set once a start has been paired with the end that follows it, so that end is not
            // handled again as a record of its own.
            boolean skipFlag = false;

            for (int index = 0; index < cycleDayRecords.size(); index++) {
                // Skip işlemi gerekiyorsa
                if (skipFlag) {
                    skipFlag = false;
                    continue;
                }

                CalendarDay presentCycleDay = cycleDayRecords.get(index);
                CalendarDay nextCycleDay = null;
                // For the last element, get throws. The catch then asks the database for the first
                // marked day after this one, which may lie past gridEnd or be null. Null selects
                // the "no later record" branches below.
                try {
                    nextCycleDay = cycleDayRecords
                            .get(index + 1);
                } catch (Exception e) {

                    nextCycleDay = provider.findNextMarkedAfter(presentCycleDay.date);
                }

                // The cursor is placed on this record's day. The helpers then paint from here and
                // the projection loops step forward from here.
                cycleCursor.setTime(AppUtils.toDate(presentCycleDay.date));
                // The first record is handled apart, because it may be an end whose start lies
                // before gridStart and so has no cell in this grid.
                if (index == 0) {
                    // An end that opens the grid has its start earlier. The end cell is painted,
                    // then the walk goes back one day at a time, painting each cell as a middle
                    // day until it steps off the grid.
                    if (presentCycleDay.isEnd) {
                        Calendar walkBackDate = Calendar.getInstance();
                        walkBackDate.setTime(cycleCursor.getTime());
                        TableLayout dateLayout = getDayLayout(walkBackDate);
                        if (dateLayout != null) {
                            dateLayout.setBackgroundResource(drawableResId_End);
                            setDayPhase(dateLayout, PeriodPhase.END);
                        }

                        while (true) {
                            if (walkBackDate.before(gridStart)) {
                                break;
                            }

                            walkBackDate.add(Calendar.DATE, -1);
                            dateLayout = getDayLayout(walkBackDate);
                            if (dateLayout == null) {
                                break;
                            }

                            dateLayout.setBackgroundResource(drawableResId_Middle);
                            setDayPhase(dateLayout, PeriodPhase.MIDDLE);
                        }

                        // The start before this end anchors the fertile window. If no earlier
                        // start exists, the next start after this end is used instead, and periods
                        // are projected forward from that one.
                        CalendarDay lastMainCycleDay = provider
                                .findPreviousStart(presentCycleDay.date);
                        if (lastMainCycleDay == null) {
                            lastMainCycleDay = provider
                                    .findNextStartAfter(presentCycleDay.date);

                            if (lastMainCycleDay != null) {
                                cycleCursor
                                        .setTime(AppUtils.toDate(lastMainCycleDay.date));

                                // Each pass moves the cursor one cycleLength ahead, then paints a
                                // predicted period and its fertile window there. The last pass may
                                // land past gridEnd, where getDayLayout returns null and nothing
                                // is painted.
                                while (!cycleCursor.after(gridEnd)) {
                                    cycleCursor.add(Calendar.DATE,
                                            presentCycleDay.cycleLength);
                                    fillCycleDays(cycleCursor, presentCycleDay, drawableResId_Future);
                                    markFertileDays(cycleCursor, presentCycleDay, null);
                                }
                            }
                        } else {
                            // With an earlier start, only a fertile window is placed. With no
                            // nextCycleDay passed, markFertileDays counts 14 days back from that
                            // start's date.
                            cycleCursor.setTime(AppUtils.toDate(lastMainCycleDay.date));
                            markFertileDays(cycleCursor, presentCycleDay, null);
                        }

                    } else if (presentCycleDay.isStart) {
                        // No later record: this period is painted by periodLength and its
                        // preceding window is marked. Then predicted periods are projected every
                        // cycleLength until the cursor passes gridEnd.
                        if (nextCycleDay == null) {
                            fillPeriodRange(cycleCursor, presentCycleDay, drawableResId_Start, drawableResId_End, drawableResId_Middle, null);
                            markFertileDays(cycleCursor, presentCycleDay, null);
                            while (!cycleCursor.after(gridEnd)) {
                                cycleCursor.add(Calendar.DATE,
                                        presentCycleDay.cycleLength);
                                fillCycleDays(cycleCursor, presentCycleDay, drawableResId_Future);

                                markFertileDays(cycleCursor, presentCycleDay, null);
                            }
                        } else if (nextCycleDay.isEnd) {
                            // A start followed by its end is painted exactly up to the recorded
                            // end, whatever periodLength says.
                            fillPeriodRange(cycleCursor, presentCycleDay, drawableResId_Start, drawableResId_End, drawableResId_Middle, nextCycleDay);

                            CalendarDay second = provider
                                    .findNextMarkedAfter(nextCycleDay.date);

                            // Nothing is recorded after the end, so predicted periods are
                            // projected from this start, as in the branch without a later record.
                            if (second == null) {
                                while (!cycleCursor.after(gridEnd)) {
                                    cycleCursor.add(Calendar.DATE,
                                            presentCycleDay.cycleLength);
                                    fillCycleDays(cycleCursor, presentCycleDay, drawableResId_Future);
                                    markFertileDays(cycleCursor, presentCycleDay, null);
                                }
                            } else {

                                cycleCursor.add(Calendar.DATE,
                                        presentCycleDay.cycleLength);


                                // Because second is passed, markFertileDays measures from second's
                                // date and not from the cursor, placing ovulation 14 days before
                                // that later record.
                                markFertileDays(cycleCursor, presentCycleDay,
                                        second);
                            }


                            // The end at index + 1 belonged to this pair, so the next iteration
                            // skips it.
                            skipFlag = true;
                        } else if (nextCycleDay.isStart) {

                            // Two starts in a row: this period has no recorded end, so it is
                            // painted by periodLength.
                            fillPeriodRange(cycleCursor, presentCycleDay, drawableResId_Start, drawableResId_End, drawableResId_Middle, null);

                            // This is the gap from the end of this period to the next start. With
                            // periodLength 5 and the next start 28 days later, it is 23.
                            long daysBetween = AppUtils.daysBetween(
                                    nextCycleDay.date, presentCycleDay.date)
                                    - presentCycleDay.periodLength;
                            // A gap above 13 leaves room for ovulation 14 days before the next
                            // start plus fertile days. A gap of 13 or less marks no window for
                            // this cycle.
                            if (daysBetween > 13) {

                                markFertileDays(cycleCursor, presentCycleDay,
                                        nextCycleDay);
                            }
                        }
                    }
                } else if (index > 0) {
                    if (nextCycleDay == null) {

                        // This is the last start with nothing recorded after it, so projection
                        // into the rest of the grid begins here.
                        fillPeriodRange(cycleCursor, presentCycleDay, drawableResId_Start, drawableResId_End, drawableResId_Middle, null);


                        markFertileDays(cycleCursor, presentCycleDay, null);

                        while (!cycleCursor.after(gridEnd)) {
                            cycleCursor.add(Calendar.DATE,
                                    presentCycleDay.cycleLength);
                            fillCycleDays(cycleCursor, presentCycleDay, drawableResId_Future);
                            markFertileDays(cycleCursor, presentCycleDay, null);
                        }
                    } else if (nextCycleDay.isEnd) {
                        // The recorded end bounds this period, and skipFlag below keeps that end
                        // from being handled again.
                        fillPeriodRange(cycleCursor, presentCycleDay, drawableResId_Start, drawableResId_End, drawableResId_Middle, nextCycleDay);
                        CalendarDay second = provider
                                .findNextMarkedAfter(nextCycleDay.date);


                        if (second == null) {
                            while (!cycleCursor.after(gridEnd)) {
                                cycleCursor.add(Calendar.DATE,
                                        presentCycleDay.cycleLength);
                                fillCycleDays(cycleCursor, presentCycleDay, drawableResId_Future);
                                markFertileDays(cycleCursor, presentCycleDay, null);

                            }

                        } else {

                            cycleCursor.add(Calendar.DATE,
                                    presentCycleDay.cycleLength);


                            markFertileDays(cycleCursor, presentCycleDay,
                                    second);

                        }


                        skipFlag = true;
                    } else if (nextCycleDay.isStart) {
                        // The next start gets its own pass in the loop, so this pass only paints
                        // this period and, when the gap allows, the window before the next start.
                        fillPeriodRange(cycleCursor, presentCycleDay, drawableResId_Start, drawableResId_End, drawableResId_Middle, null);
                        long daysBetween = AppUtils.daysBetween(
                                nextCycleDay.date, presentCycleDay.date)
                                - presentCycleDay.periodLength;
                        if (daysBetween > 13) {

                            markFertileDays(cycleCursor, presentCycleDay,
                                    nextCycleDay);
                        }
                    }
                }
            }
            // Liste boşsa son kayda göre işlem yapılıyor.
        } else {
            // Projection runs only when the latest record lies before gridStart and a start can be
            // found for it. If the latest record lies after gridEnd, the grid stays unpainted.
            if (latestMarkedDate.before(gridStart) && latestCycleStart != null) {
                // The projection starts from the latest record's own date. For an end, it is
                // replaced by the start found earlier.
                cycleCursor.setTimeInMillis(latestMarkedDate
                        .getTimeInMillis());
                // With no record inside the grid, projection counts from the latest start.
                if (latestMarkedDay.isEnd) {
                    // Geçici değişken önceki başlangıç kaydının tarihine ayarlanıyor.
                    cycleCursor.setTime(AppUtils
                            .toDate(latestCycleStart.date));

                }
                // Geçici değişken takvimin sonunu geçene kadar döngü süresi kadar ilerletiliyor.
                while (!cycleCursor.after(gridEnd)) {
                    // Döngü süresi kadar gün ekleniyor.
                    cycleCursor.add(Calendar.DATE,
                            latestMarkedDay.cycleLength);
                    // Example: the latest start is 50 days before gridStart, with cycleLength 28,
                    // periodLength 5 and a 42-day grid. Passes land at -22, 6, 34 and 62. The
                    // first ends before gridStart and is skipped, days 6 to 10 and 34 to 38 are
                    // painted, and 62 falls off the grid.
                    fillCycleDays(cycleCursor, latestMarkedDay, drawableResId_Future);
                    markFertileDays(cycleCursor, latestMarkedDay, null);
                }

                // If the latest record is a start, its own period may reach into the grid. Its end
                // is periodLength - 1 days after the start, and the walk back paints up to
                // periodLength - 2 middle days.
                if (latestMarkedDay.isStart) {
                    // Döngünün başlangıcından bitişine kadar olan periyot işleniyor.
                    Calendar temp2 = Calendar.getInstance();
                    // Adet başlangıç tarihi yeni bir takvim nesnesine atanıyor.
                    temp2.setTime(AppUtils
                            .toDate(latestMarkedDay.date));
                    // Adet süresi kadar ilerletilerek bitiş gününe gidiliyor.
                    temp2.add(Calendar.DATE,
                            latestMarkedDay.periodLength - 1);
                    // Bitiş günü takvim başlangıcından önce değilse işleniyor.
                    if (!temp2.before(gridStart)) {
                        // Adet bitişine ait takvim hücresi alınıyor.
                        TableLayout dateLayout = getDayLayout(temp2);
                        // Example: periodLength 5 with the start 2 days before gridStart. The end
                        // falls on grid day 2, days 1 and 0 become middle days, and the walk stops
                        // when it leaves the grid.
                        if (dateLayout != null) {
                            // Rengi değiştiriyoruz.
                            dateLayout.setBackgroundResource(drawableResId_End);
                            // Adet bitişi olarak etiketleniyor.
                            setDayPhase(dateLayout, PeriodPhase.END);
                        }

                        // The start cell itself lies before gridStart, so only the end and middle
                        // cells can be painted here.
                        for (int i = 0; i < latestMarkedDay.periodLength - 2; i++) {
                            // Adetin ortasındaki gün rengini atamak için döngü başlatılıyor.
                            // Gün azaltılarak önceki güne atlatılıyor.
                            temp2.add(Calendar.DATE, -1);
                            dateLayout = getDayLayout(temp2);
                            if (dateLayout == null) {
                                break;
                            }

                            // Orta gün rengi ayarlanıyor.
                            dateLayout.setBackgroundResource(drawableResId_Middle);
                            // Orta gün olarak etiketleniyor.
                            setDayPhase(dateLayout, PeriodPhase.MIDDLE);
                        }

                    }

                }

            }

        }

        // Döngü gün sayıları yazılıyor.
        Calendar redCalBefore = Calendar.getInstance();
        // Three separate cursors are used: one counts backwards before the first start, one holds
        // each start, and one counts forward from it.
        Calendar redCalCurrent = Calendar.getInstance();
        Calendar redCalFuture = Calendar.getInstance();


        // Numbering reads the phase tags painted above, so it has to run after all painting is
        // done.
        if (cycleDayRecords != null && cycleDayRecords.size() > 0) {
            boolean isFirstOne = true;
            for (int i = 0; i < cycleDayRecords.size(); i++) {
                CalendarDay cycleDay = cycleDayRecords.get(i);
                // End records do not start a count; every count begins at a start.
                if (cycleDay.isEnd) {
                    continue;
                }

                redCalCurrent.setTime(AppUtils
                        .toDate(cycleDay.date));

                CalendarDay next_cycleDay = null;
                // The next record is the next start; this period's own end is passed over. Past
                // the last element get throws and next_cycleDay stays null, which sends it to the
                // predicted-period branch below.
                try {
                    next_cycleDay = cycleDayRecords
                            .get(cycleDayRecords.get(i + 1).isEnd ? i + 2 : i + 1);
                } catch (Exception e) {
                    // Running past the list is expected for the last start. The exception is only
                    // printed, and next_cycleDay stays null.
                    e.printStackTrace();
                }

                // If first one, fill the pre-days of first one.
                if (isFirstOne) {

                    // Only the first start numbers the cells before it. Cells before any later
                    // start are already covered by the previous start's forward count.
                    isFirstOne = false;
                    // If the first start is on gridStart, no earlier cells exist to number.
                    if (redCalCurrent.after(gridStart)) {

                        // The previous start gives the length of the cycle that ends here. With 30
                        // days between, the cell before this start shows (30), the one before it
                        // (29), and so on back to gridStart or until the count reaches 0.
                        CalendarDay previous_cycleDay = DatabaseProvider
                                .getMainDatabase(
                                        getApplicationContext()).findPreviousStartByDate(
                                        redCalCurrent.getTimeInMillis());
                        // Önceki döngü varsa, önceki günlere geriye doğru gün sayıları yazılıyor.
                        if (previous_cycleDay != null) {
                            long cycleGeriSayımLastDays = AppUtils
                                    .daysBetween(
                                            AppUtils.toDayNumber(redCalCurrent.getTimeInMillis()),
                                            previous_cycleDay.date);
                            // Gecici değişkene mevcut günü atıyoruz.
                            redCalBefore.setTimeInMillis(redCalCurrent
                                    .getTimeInMillis());
                            // Döngü takvim başlangıç tarihinden küçük oluncaya kadar geri sayım döngüsü olacak.
                            while (!redCalBefore.before(gridStart)) {
                                // The cursor steps back before each lookup, so the start's own
                                // cell is never given a count from this loop.
                                redCalBefore.add(Calendar.DATE, -1);
                                TableLayout dateLayout = getDayLayout(redCalBefore);
                                if (dateLayout != null) {
                                    setDayNumber(dateLayout,
                                            (int) cycleGeriSayımLastDays, true);
                                    cycleGeriSayımLastDays--;
                                }
                                if (cycleGeriSayımLastDays <= 0) {
                                    break;
                                }
                            }
                        }
                    }
                }

                // With a following start, the count runs up from (1) on this start and stops just
                // before the next cell tagged START, or at the grid's end. That next start then
                // begins its own count.
                if (next_cycleDay != null) {
                    // Sonraki kayıt varsa, bir sonraki başlangıca kadar gün sayıları yazılıyor.
                    int cycleGeriSayım = 1;
                    redCalFuture.setTimeInMillis(redCalCurrent
                            .getTimeInMillis());

                    while (true) {
                        TableLayout dateLayout = getDayLayout(redCalFuture);
                        if (dateLayout == null) {
                            break;
                        }


                        // The count after ++ is the number for the next cell, so consecutive cells
                        // show (1), (2), (3).
                        setDayNumber(dateLayout, cycleGeriSayım++, true);


                        redCalFuture.add(Calendar.DATE, 1);
                        dateLayout = getDayLayout(redCalFuture);
                        if (dateLayout == null) {
                            break;
                        }

                        PeriodPhase phase = getPhase(dateLayout);

                        // The loop stops before writing on the START cell, which leaves it for the
                        // next record's pass.
                        if (phase.equals(PeriodPhase.START)) {
                            break;
                        }

                    }
                } else {
                    // Sonraki kayıt yoksa, tahmini günlere kadar ve sonrasında da gün sayıları yazılıyor.
                    int cycleGeriSayım = 1;
                    redCalFuture.setTimeInMillis(redCalCurrent
                            .getTimeInMillis());

                    while (true) {
                        TableLayout dateLayout = getDayLayout(redCalFuture);
                        if (dateLayout == null) {
                            break;
                        }


                        setDayNumber(dateLayout, cycleGeriSayım++, true);


                        redCalFuture.add(Calendar.DATE, 1);
                        dateLayout = getDayLayout(redCalFuture);
                        if (dateLayout == null) {
                            break;
                        }


                        PeriodPhase phase = getPhase(dateLayout);
                        // The cursor is left on the first FUTURE cell unnumbered; the loop below
                        // gives it (1).
                        if (phase.equals(PeriodPhase.FUTURE)) {
                            break;
                        }

                    }

                    cycleGeriSayım = 1;


                    while (!redCalFuture.after(gridEnd)) {
                        TableLayout dateLayout = getDayLayout(redCalFuture);
                        if (dateLayout == null) {
                            break;
                        }

                        PeriodPhase phase = getPhase(dateLayout);


                        // FUTURE cells inside a predicted period keep counting, because the count
                        // is still at most periodLength. Only the first FUTURE cell after the
                        // count passes periodLength resets it.
                        if (cycleGeriSayım > cycleDay.periodLength
                                && phase.equals(PeriodPhase.FUTURE)) {

                            cycleGeriSayım = 1;
                        }


                        setDayNumber(dateLayout, cycleGeriSayım++, true);


                        redCalFuture.add(Calendar.DATE, 1);
                    }
                }

            }
        } else if (latestCycleStart != null) {
            // No records in the grid: numbering is projected from the latest period's start. The
            // first projected start after gridStart is found, cells before it count down from
            // cycleLength, and cells from it count up.
            Calendar tempCal;
            // date is the latest start. tempCal below is the same object, so stepping tempCal also
            // moves date.
            Calendar date = Calendar.getInstance();
            date.setTime(AppUtils.toDate(latestCycleStart.date));

            // A latest start on or after gridStart numbers nothing here, since this branch only
            // projects forward from an earlier start.
            if (date.before(gridStart)) {
                tempCal = date;
                // Whole cycles are added until the date is strictly past gridStart. A start 50
                // days before gridStart with cycleLength 28 lands on grid day 6.
                while (!tempCal.after(gridStart)) {
                    tempCal.add(Calendar.DATE, latestMarkedDay.cycleLength);
                }

                // This always holds once the loop above ends. Continuing the example, cells 5 down
                // to 0 show (28) down to (23).
                if (tempCal.after(gridStart)) {
                    int cycleGeriSayım = latestMarkedDay.cycleLength;
                    redCalCurrent.setTimeInMillis(tempCal.getTimeInMillis());

                    while (!redCalCurrent.before(gridStart)) {
                        redCalCurrent.add(Calendar.DATE, -1);
                        TableLayout dateLayout = getDayLayout(redCalCurrent);
                        if (dateLayout != null) {
                            setDayNumber(dateLayout, cycleGeriSayım--, true);
                        }
                    }
                }

                // Takvim sonuna kadar gün sayıları yazılıyor.
                int cycleGeriSayım = 1;

                // From the projected start to gridEnd, the count runs from (1) and restarts at the
                // next FUTURE cell once it passes periodLength. These FUTURE tags come from the
                // fillCycleDays calls in the projection above.
                while (!tempCal.after(gridEnd)) {
                    TableLayout dateLayout = getDayLayout(tempCal);
                    if (dateLayout == null) {
                        break;
                    }

                    PeriodPhase phase = getPhase(dateLayout);
                    // Adet süresi geçildiyse ve tahmini güne gelindiyse sayaç yeniden başlatılıyor.
                    if (cycleGeriSayım > latestMarkedDay.periodLength
                            && phase.equals(PeriodPhase.FUTURE)) {
                        cycleGeriSayım = 1;
                    }

                    setDayNumber(dateLayout, cycleGeriSayım++, true);

                    tempCal.add(Calendar.DATE, 1);
                }
            }
        }
    }

    // Tahmini adet günleri için ayrı bir metot
    private void fillCycleDays(Calendar startCal, CalendarDay cycleDay,
                               int drawableResId_Future) {

        // Paints periodLength predicted days from startCal, but only the part that lies inside the
        // grid.
        int dayCount = 0;
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(startCal.getTime());

        // Example: with periodLength 5, a predicted start 5 or more days before gridStart lies
        // wholly before the grid and returns here. A start 2 days before skips two days and paints
        // grid days 0 to 2.
        tempCal.add(Calendar.DATE, cycleDay.periodLength);

        if (tempCal.before(gridStart)) {
            return;
        }

        tempCal.add(Calendar.DATE, -cycleDay.periodLength);

        // Advances past the days before gridStart and counts them in dayCount, so the loop below
        // paints only the rest.
        for (int i = 0; i < cycleDay.periodLength; i++) {
            if (!tempCal.before(gridStart)) {
                break;
            }

            tempCal.add(Calendar.DATE, 1);
            dayCount++;
        }


        // The remaining periodLength - dayCount days are tagged FUTURE. A null cell means the
        // period runs past gridEnd, and painting stops.
        for (int i = 0; i < cycleDay.periodLength - dayCount; i++) {
            TableLayout dateLayout = getDayLayout(tempCal);
            if (dateLayout == null) {
                break;
            }

            dateLayout.setBackgroundResource(drawableResId_Future);
            setDayPhase(dateLayout, PeriodPhase.FUTURE);

            tempCal.add(Calendar.DATE, 1);
        }
    }

    // Adet başlangıcından bitişine kadar olan günleri boyayan metot
    private void fillPeriodRange(Calendar startCal, CalendarDay cycleDay, int drawableResId_Start,
                                 int drawableResId_End, int drawableResId_Middle, CalendarDay endCycleDay) {
        // Works on a copy so the caller's cursor stays on the start, which the following
        // markFertileDays call and projection loop rely on.
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(startCal.getTime());

        TableLayout dateLayout = getDayLayout(tempCal);
        if (dateLayout != null) {
            dateLayout.setBackgroundResource(drawableResId_Start);
            setDayPhase(dateLayout, PeriodPhase.START);
        }

        // Without an end record, the span is periodLength days: a start, periodLength - 2 middle
        // days, then an end cell. For 5, that is one start, three middle days and one end.
        if (endCycleDay == null) {
            // Bitiş kaydı yoksa adet süresine göre ara günler boyanıyor.
            for (int i = 0; i < cycleDay.periodLength - 2; i++) {
                tempCal.add(Calendar.DATE, 1);
                dateLayout = getDayLayout(tempCal);
                if (dateLayout != null) {
                    dateLayout.setBackgroundResource(drawableResId_Middle);
                    setDayPhase(dateLayout, PeriodPhase.MIDDLE);
                }
            }
        } else {
            // Bitiş kaydı varsa bitiş gününe kadar ara günler boyanıyor.
            tempCal.add(Calendar.DATE, 1);
            // Compares day numbers, the same unit as CalendarDay.date. Every day strictly between
            // the start and the recorded end becomes a middle day.
            while (AppUtils.toDayNumber(tempCal) < endCycleDay.date) {
                dateLayout = getDayLayout(tempCal);
                if (dateLayout != null) {
                    dateLayout.setBackgroundResource(drawableResId_Middle);
                    setDayPhase(dateLayout, PeriodPhase.MIDDLE);
                }
                tempCal.add(Calendar.DATE, 1);
            }
            // The loop stops on the end day itself. Stepping back one lets both branches meet the
            // shared +1 below on the same footing.
            tempCal.add(Calendar.DATE, -1);
        }

        // Both branches leave tempCal on the day before the end, so this step reaches the end
        // cell. If the end is the day after the start, the middle loop does not run.
        tempCal.add(Calendar.DATE, 1);
        dateLayout = getDayLayout(tempCal);
        if (dateLayout != null) {
            dateLayout.setBackgroundResource(drawableResId_End);
            setDayPhase(dateLayout, PeriodPhase.END);
        }
    }

    // Tahmini ovülasyon ve doğurgan günleri işaretleyen metot
    private void markFertileDays(Calendar startCal, CalendarDay cycleDay, CalendarDay nextCycleDay) {
        // startCal is taken as a period start, and ovulation is placed 14 days before it, or
        // before nextCycleDay's date when one is given. A call right after painting a period
        // therefore marks the window of the cycle leading up to it.
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(startCal.getTime());
        if (nextCycleDay != null) {
            tempCal.setTime(AppUtils.toDate(nextCycleDay.date));
        }

        // The window is decided by cycleDay's lengths only, even when nextCycleDay is given. Cycle
        // 28 with period 5 gives 23 and passes; 18 with 5 gives 13 and marks nothing.
        if (cycleDay.cycleLength - cycleDay.periodLength > 13) {
            // Sonraki başlangıçtan 14 gün önceki gün ovülasyon günü olarak işaretleniyor.
            tempCal.add(Calendar.DATE, -14);
            TableLayout dateLayout = getDayLayout(tempCal);
            // Predicted ovulation goes only on a NORMAL cell, so it never covers a painted period
            // day.
            if (dateLayout != null && getPhase(dateLayout).isNormal()) {
                setOvulationIcon(dateLayout, true);
            }

            // Ovülasyondan önceki en fazla 4 gün doğurgan olarak işaretleniyor.
            int stepsBack = 0;
            // Walking back stops at the first cell that is off the grid or not NORMAL, so fertile
            // marks stay clear of period days.
            for (int i = 0; i < 4; i++) {
                stepsBack++;
                tempCal.add(Calendar.DATE, -1);
                dateLayout = getDayLayout(tempCal);
                if (dateLayout == null || !getPhase(dateLayout).isNormal()) {
                    break;
                }
                setFertileIcon(dateLayout);
            }

            // stepsBack counts every step, including the one that stopped the walk. Adding it back
            // therefore returns exactly to the ovulation day: a walk stopped on its second step
            // moved back 2 days and comes forward 2.
            tempCal.add(Calendar.DATE, stepsBack);

            // Ovülasyondan sonraki en fazla 3 gün doğurgan olarak işaretleniyor.
            for (int i = 0; i < 3; i++) {
                // After ovulation, a cell off the grid is skipped, but a cell that is not NORMAL
                // ends the method.
                tempCal.add(Calendar.DATE, 1);
                dateLayout = getDayLayout(tempCal);
                if (dateLayout != null) {
                    if (!getPhase(dateLayout).isNormal()) {
                        return;
                    }
                    setFertileIcon(dateLayout);
                }
            }
        }
    }


    /**
     * A value of 0 rebuilds the same month, for the first build and after settings change; a
     * nonzero value moves by that many months and animates the slide.
     */
    final void changeMonth(int value) {
        // currentMonth moves first, so the title and the month test below already refer to the new
        // month.
        this.currentMonth.add(Calendar.MONTH, value);

        Calendar cellDate = Calendar.getInstance();
        // Read before the calendar is moved, so this is today's day of year and year, used to bold
        // today's cell.
        int todayDayOfYear = cellDate.get(Calendar.DAY_OF_YEAR);
        int todayYear = cellDate.get(Calendar.YEAR);

        // A midnight copy of currentMonth becomes the cell cursor. Only this copy is moved day by
        // day; currentMonth itself stays as it is.
        cellDate.setTime(this.currentMonth.getTime());
        AppUtils.clearTimeOfDay(cellDate);

        updateMonthTitle();

        int dayOfWeek;
        // Şimdi, takvimin ilk haftasında kaç tane eski ay günü var?
        // Öncelikle orijinal ayın ilk günü için dayOfWeek değerini al
        cellDate.set(Calendar.DAY_OF_MONTH, 1);
        dayOfWeek = cellDate.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from SUNDAY 1 to SATURDAY 7, and MONDAY is 2. A Sunday-first grid
        // shifts by 1 - dayOfWeek, so a month starting on a Wednesday (4) moves back 3 days to
        // Sunday. A Monday-first grid shifts by 2 - dayOfWeek, so the same month moves back 2 days
        // to Monday.
        if (this.weekStartsSunday) {
            // Eğer hafta Pazar ile başlıyorsa
            cellDate.add(Calendar.DAY_OF_MONTH, -dayOfWeek
                    + Calendar.MONDAY - 1);
        } else {
            // Eğer hafta Pazartesi ile başlıyorsa
            cellDate.add(Calendar.DAY_OF_MONTH, -dayOfWeek
                    + Calendar.MONDAY);
        }

        // Gerekirse bir hafta daha geriye gidilir
        int date = cellDate.get(Calendar.DAY_OF_MONTH);
        // A shift of zero or forward leaves the cursor on day 1 to 7 of the shown month. Going
        // back a further week makes the first row always open with days of the previous month. For
        // a Monday-first month starting on a Sunday, the shift of +1 lands on day 2, then 7 days
        // back.
        if (date > 0 && date <= 7) {
            cellDate.add(Calendar.DAY_OF_MONTH, -7);
        }

        this.gridStart.setTime(cellDate.getTime());

        // Old rows are dropped; every cell is inflated again below, together with its tags and
        // listeners.
        this.calendarTable.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TableRow row;
        // The record query covers weekCount * 7 days from the first cell, so 6 weeks read 42 days;
        // LUT_end is one day past the last cell.
        Calendar LUT_start = Calendar.getInstance();
        LUT_start.setTime(cellDate.getTime());

        Calendar LUT_end = Calendar.getInstance();
        LUT_end.setTime(cellDate.getTime());
        LUT_end.add(Calendar.DATE, this.weekCount * 7);
        CalendarDbHelper provider = DatabaseProvider.getMainDatabase(getApplicationContext());
        List<CalendarDay> recordList = provider.getDaysBetween(
                LUT_start.getTimeInMillis(), LUT_end.getTimeInMillis());
        // Records are keyed by day number, so each cell finds its own with one lookup. If two
        // records share a date, the later one in the list wins.
        Map<Integer, CalendarDay> LUT_records = new HashMap<Integer, CalendarDay>();
        if (recordList.size() > 0) {
            for (CalendarDay record : recordList) {
                LUT_records.put(record.date, record);
            }
        }

        // Defaults to the blue drawable, which is kept for a theme index outside 0..6.
        int other_background = R.drawable.tema_blue_other;
        if (ThemeManager.getThemeIndex() == 0) {
            other_background = R.drawable.tema_blue_other;
        } else if (ThemeManager.getThemeIndex() == 1) {
            other_background = R.drawable.tema_pink_other;
        } else if (ThemeManager.getThemeIndex() == 2) {
            other_background = R.drawable.tema_green_other;
        } else if (ThemeManager.getThemeIndex() == 3) {
            other_background = R.drawable.tema_mor_other;
        } else if (ThemeManager.getThemeIndex() == 4) {
            other_background = R.drawable.tema_bordo_other;
        } else if (ThemeManager.getThemeIndex() == 5) {
            other_background = R.drawable.tema_brown_other;
        } else if (ThemeManager.getThemeIndex() == 6) {
            other_background = R.drawable.tema_gray_other;
        }

        for (int row_index = 0; row_index < this.weekCount; row_index++) {
            // The number of cells per row comes from the calendar_row layout, and cellDate
            // advances once per cell.
            row = (TableRow) inflater.inflate(R.layout.calendar_row, null);

            for (int day_index = 0; day_index < row.getChildCount(); day_index++) {
                TableLayout dayCell = (TableLayout) row.getChildAt(day_index);

                if (isSameMonth(cellDate)) {
                    dayCell.setBackgroundResource(R.drawable.tema_ortak);
                } else {
                    dayCell.setBackgroundResource(other_background);
                }

                // The listeners must already exist; initContent creates them before the first
                // changeMonth.
                dayCell.setOnClickListener(dayClickListener);
                dayCell.setOnTouchListener(dayTouchListener);
                dayCell.setOnLongClickListener(dayLongClickListener);

                // The lookup key is the day number, while the tag below keeps the full millisecond
                // value that setIconForDay and onActivityResult compare against.
                int key = AppUtils.toDayNumber(cellDate
                        .getTimeInMillis());
                dayCell.setTag(cellDate.getTimeInMillis());

                CalendarDay rec;
                if (LUT_records.size() > 0) {
                    rec = LUT_records.get(key);
                } else {
                    rec = null;
                }

                TableRow tableRow_1 = (TableRow) dayCell.getChildAt(0);

                TextView dayNumberView = (TextView) tableRow_1.getChildAt(0);

                int capturedDate = cellDate.get(Calendar.DATE);
                int capturedDateNumOfYear = cellDate.get(Calendar.DAY_OF_YEAR);
                dayNumberView.setText("" + capturedDate);
                // Today's cell is matched by day of year together with year, and its number is
                // drawn in bold.
                if (todayDayOfYear == capturedDateNumOfYear && todayYear == cellDate.get(Calendar.YEAR))
                    dayNumberView.setText(Html.fromHtml("<b>" + capturedDate + "</b>"));

                // clearTimeOfDay after every step keeps each following tag at the start of its day.
                cellDate.add(Calendar.DATE, 1);
                AppUtils.clearTimeOfDay(cellDate);

                // Cells with no record get no emblem calls here.
                if (rec != null) {
                    TableRow tableRow_2 = (TableRow) dayCell.getChildAt(1);
                    ImageView emblem = (ImageView) tableRow_2.getChildAt(0);

                    // Each slot is reset to transparent first, then set only if its field holds a
                    // value. Temperature and weight count when above 0, pregnancy and cervical
                    // mucus when not -1.
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.temperature > 0.0) {
                        emblem.setImageResource(R.drawable.temperature10_10);
                    }
                    emblem = (ImageView) tableRow_2.getChildAt(1);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.isSymptom) {
                        emblem.setImageResource(R.drawable.symptoms10_10);
                    }
                    emblem = (ImageView) tableRow_2.getChildAt(2);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.isPill) {
                        emblem.setImageResource(R.drawable.pill10_10);
                    }

                    TableRow tableRow_3 = (TableRow) dayCell.getChildAt(2);
                    emblem = (ImageView) tableRow_3.getChildAt(0);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.weight > 0.0) {
                        emblem.setImageResource(R.drawable.weight10_10);
                    }

                    emblem = (ImageView) tableRow_3.getChildAt(1);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.isMood) {
                        emblem.setImageResource(R.drawable.face_none10_10);
                    }
                    emblem = (ImageView) tableRow_3.getChildAt(2);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.sex > 0) {
                        emblem.setImageResource(R.drawable.love10_10);
                    }
                    TableRow tableRow_4 = (TableRow) dayCell.getChildAt(3);
                    emblem = (ImageView) tableRow_4.getChildAt(0);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.hasNote) {
                        emblem.setImageResource(R.drawable.note10);
                    }
                    emblem = (ImageView) tableRow_4.getChildAt(1);
                    emblem.setImageResource(R.drawable.transparent);

                    // cervicalMucus is used directly as an index into
                    // CervicalMucusActivity.mucusIconsSmall, and -1 means none.
                    if (rec.cervicalMucus != -1) {
                        emblem.setImageResource(CervicalMucusActivity.mucusIconsSmall[rec.cervicalMucus]);
                    }
                    emblem = (ImageView) tableRow_4.getChildAt(2);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.isOvulation) {
                        // The tag keeps setOvulationIcon and setFertileIcon from replacing a
                        // recorded ovulation during refreshDayStates.
                        emblem.setTag("ovulation_no_clear");
                        emblem.setImageResource(R.drawable.ovulation10_10);
                    }
                    TableRow tableRow_5 = (TableRow) dayCell.getChildAt(4);
                    emblem = (ImageView) tableRow_5.getChildAt(0);

                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.pregnancy != -1) {
                        emblem.setImageResource(R.drawable.pregnancy10_10);
                    }

                    emblem = (ImageView) tableRow_5.getChildAt(1);

                    emblem.setImageResource(R.drawable.transparent);
                    if (AppUtils.isNotBlank(rec.imagesPath)) {
                        emblem.setImageResource(R.drawable.photo10_10);
                    }

                    emblem = (ImageView) tableRow_5.getChildAt(2);
                    emblem.setImageResource(R.drawable.transparent);
                    if (rec.hasNotification) {
                        emblem.setImageResource(R.drawable.notification10_10);
                    }
                }

            }

            this.calendarTable.addView(row);
        }

        for (int j = 0; j < this.calendarTable.getChildCount(); j++) {
            TableRow temp = (TableRow) this.calendarTable.getChildAt(j);
            // The weight of 1 lets each row take an equal share of the table height.
            temp.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.FILL_PARENT, 1F));
        }

        // cellDate is one day past the last cell here, so the day before it is gridEnd.
        cellDate.add(Calendar.DATE, -1);
        this.gridEnd.setTime(cellDate.getTime());

        // Both bounds are set to midnight, so before and after tests against midnight cell dates
        // compare whole days.
        AppUtils.clearTimeOfDay(this.gridStart);
        AppUtils.clearTimeOfDay(this.gridEnd);

        // Painting needs gridStart, gridEnd and the new cells in place, so it runs only after all
        // of them are set.
        refreshDayStates();

        if (value != 0) {
            TranslateAnimation animation;
            if (value > 0) {
                animation = new TranslateAnimation(this.calendarTable.getWidth(), 0F, 0F, 0F);
            } else {
                animation = new TranslateAnimation(-this.calendarTable.getWidth(), 0F, 0F, 0F);
            }

            // The listener is given the activity so it can act once the slide ends.
            animation.setAnimationListener(new CalendarAnimationListener(this));
            animation.setDuration(200);
            this.calendarTable.startAnimation(animation);
        }
    }

    private void updateMonthTitle() {
        // MONTH is 0-based, matching the index into the month_names array.
        String monthName = getResources().getStringArray(R.array.month_names)[this.currentMonth
                .get(Calendar.MONTH)];
        this.monthTitle.setText(monthName + " " + this.currentMonth.get(Calendar.YEAR));
    }

    private void updateDayNames() {
        String[] dayNames = getResources().getStringArray(R.array.short_day_names);
        int size;
        // short_day_names is treated as Monday-first. For a Sunday-first week, its last entry,
        // index 6, moves to the first column and the rest shift one place to the right.
        if (this.weekStartsSunday) {
            ((TextView) this.dayNamesLayout.getChildAt(0)).setText(dayNames[6]);
            size = this.dayNamesLayout.getChildCount() - 1;
            for (int i = 0; i < size; i++) {
                ((TextView) this.dayNamesLayout.getChildAt(i + 1))
                        .setText(dayNames[i]);
            }
        } else {
            size = this.dayNamesLayout.getChildCount();
            for (int i = 0; i < size; i++) {
                ((TextView) this.dayNamesLayout.getChildAt(i))
                        .setText(dayNames[i]);
            }
        }
    }

    // Activity onResume veya activity'de yaşanan değişiklikler sonrası çalışan metot
    @Override
    protected void onResume() {
        super.onResume();

        // Refresh LocaleHelper when resume.
        SharedPreferences pref = getSharedPreferences(
                UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // Other screens leave change flags in the session preferences. Each flag read here is
        // removed so that it acts only once, and all removals are committed together at the end.
        SharedPreferences.Editor editor = pref.edit();

        boolean doChangeMonth = false;

        // week_starting_date 1 means Sunday first; any other value, including a missing one, means
        // Monday.
        if (pref.getBoolean("week_starting_date_changed", false)) {
            doChangeMonth = true;
            int value = pref.getInt("week_starting_date", -1);
            this.weekStartsSunday = false;
            if (value != -1 && value == 1) {
                this.weekStartsSunday = true;
            }
            updateDayNames();

            editor.remove("week_starting_date_changed");
        }

        if (pref.getBoolean("week_count_changed", false)) {
            doChangeMonth = true;

            // A changed week count takes effect on the rebuild below, when changeMonth inflates
            // that many rows.
            this.weekCount = pref.getInt("week_count", 6);

            editor.remove("week_count_changed");
        }

        // cycle_period_changed and restore_from only force a rebuild; changeMonth reads the data
        // again from the database.
        if (pref.getBoolean("cycle_period_changed", false)) {
            doChangeMonth = true;

            editor.remove("cycle_period_changed");
        }

        if (pref.getBoolean("restore_from", false)) {
            doChangeMonth = true;

            editor.remove("restore_from");
        }

        // Check if any images edited.
        long date = pref.getLong("photos_changed_date", 0);
        // A value of 0 means no photo change. Otherwise the stored value must equal a cell's
        // timestamp tag for setIconForDay to find that cell.
        if (date != 0) {
            boolean hadPhotos = pref.getBoolean("had_photos", false);
            int resourceId = -1;
            if (hadPhotos) {
                resourceId = R.drawable.photo10_10;
            }
            // Row 4, slot 1 is the photo slot that changeMonth fills.
            setIconForDay(resourceId, date, 4, 1);
        }

        // The keys are removed even when they were not set, so a stale value never carries over to
        // the next resume.
        editor.remove("photos_changed_date");
        editor.remove("had_photos");

        // Check notes.
        long noteDay = pref.getLong("note_changed_day", -1);
        if (noteDay != -1) {
            int resourceId = -1;
            if (pref.getInt("had_note_icon", 0) > 0) {
                resourceId = R.drawable.note10;
            }
            // Row 3, slot 0 is the note slot that changeMonth fills.
            setIconForDay(resourceId, noteDay, 3, 0);
        }
        editor.remove("note_changed_day");
        editor.remove("had_note_icon");

        long changedDay = pref.getLong("mood_changed_day", -1);
        if (changedDay != -1) {
            int resourceId = -1;
            if (pref.getInt("had_mood_icon", 0) > 0) {
                resourceId = R.drawable.face_none10_10;
            }
            // Row 2, slot 1 is the mood slot that changeMonth fills.
            setIconForDay(resourceId, changedDay, 2, 1);
        }
        editor.remove("mood_changed_day");
        editor.remove("had_mood_icon");

        // Check notifications.
        long notificationDay = pref.getLong("notification_changed_day", -1);
        if (notificationDay != -1) {
            int resourceId = -1;
            if (pref.getInt("had_notification_icon", 0) > 0) {
                resourceId = R.drawable.notification10_10;
            }
            // Row 4, slot 2 is the notification slot that changeMonth fills.
            setIconForDay(resourceId, notificationDay, 4, 2);
        }
        editor.remove("notification_changed_day");
        editor.remove("had_notification_icon");

        // One rebuild serves every flag set above, and it redraws all icons from the database as
        // well.
        if (doChangeMonth) {
            changeMonth(0);
        }

        // After a language change, the texts from resources are set again. Otherwise
        // LocaleHelper.applyLanguage is called with the preferences.
        if (pref.getBoolean("language_changed", false)) {
            titleText.setText(getString(R.string.app_name));
            updateDayNames();
            updateMonthTitle();

            editor.remove("language_changed");
        } else {
            LocaleHelper.applyLanguage(getBaseContext(), pref);
        }

        // commit writes the removals before returning, so the consumed flags are gone before the
        // next resume.
        editor.commit();
    }

    // Temel UI etkinlik oluşturma metodu (First open etc.)
    @Override
    public final void initContent() {
        // initLayout has to run first, because the findViewById calls below look up views from the
        // layout it sets.
        super.initLayout(R.layout.calendar, R.string.app_name);
        CalendarDbHelper provider = DatabaseProvider.getMainDatabase(getApplicationContext());
        provider.createCustomMoodTable();
        AppUtils.showBannerAd(this);

        this.calendarTable = (TableLayout) findViewById(R.id.tlCalendar);
        this.prevMonthButton =
                (ImageView) findViewById(R.id.prevMonth);
        this.nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
        this.monthTitle = (TextView) findViewById(R.id.btnThisMonth);
        this.dayNamesLayout = (LinearLayout) findViewById(R.id.lyDayNames);
        this.monthsTable = (TableLayout) findViewById(R.id.tlMonths);
        this.calendarLayout = (LinearLayout) findViewById(R.id.lyCalendar);

        // The day listeners must exist before changeMonth(0), which attaches them to every new
        // cell.
        this.dayClickListener = new CalendarDayOpenClickListener(this);
        this.monthClickListener = new CalendarMonthClickListener(this);
        this.dayLongClickListener = new CalendarRemoveAllLongClickListener(this);
        this.dayTouchListener = new CalendarSwipeTouchListener(
                this);
        this.pagerTouchListener = new CalendarPagerSwipeTouchListener(
                this);

        calendarMenuButton.setBackgroundResource(R.drawable.tema_ortak_menu_calendar_pressed_img);

        SharedPreferences pref = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);

        // Same week-start rule as in onResume: only a stored 1 means Sunday first.
        int value = pref.getInt("week_starting_date", -1);
        this.weekStartsSunday = false;
        if (value != -1 && value == 1) {
            this.weekStartsSunday = true;
        }
        updateDayNames();

        this.weekCount = pref.getInt("week_count", 6);

        // The first build of the grid, which also runs refreshDayStates for the initial cycle
        // colours.
        changeMonth(0);

        // Ay değiştirme butonları
        this.prevMonthButton.setOnClickListener(new CalendarPreviousClickListener(
                this));
        // Together with the previous-month button, this changes months; the listener is given this
        // activity.
        this.nextMonthButton.setOnClickListener(new CalendarNextClickListener(
                this));

        // Clicking the month title goes to CalendarViewToggleClickListener, which is built with
        // this activity.
        this.monthTitle.setOnClickListener(new CalendarViewToggleClickListener(
                this));
    }

    // Açılan ekran kapanıp calendar activitye dönüldüğünde yaşanacaklar.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled. The result's day_action says which entry changed and
        // picks the icon row and slot to update in the clicked day's cell.
        switch (requestCode) {
            case 1:
                int resourceId = -1;
                int rowIndex = 0;
                int componentIndex = 0;
                Long clickedDayMillis;
                // A cancelled result or missing data leaves clickedDayMillis null, so no cell is
                // touched.
                if ((resultCode == RESULT_OK) && (data != null)) {
                    SharedPreferences pref = getSharedPreferences(
                            UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // clicked_day is compared against cell timestamp tags. A value of -1 matches
                    // no cell.
                    clickedDayMillis = data.getLongExtra("clicked_day", -1);
                    int action = data.getIntExtra("day_action", 0);

                    // Each case maps an entry to its slot, matching the layout changeMonth fills:
                    // 41 is the notification at row 4 slot 2, 30 the photos at row 4 slot 1, and
                    // 29 pregnancy at row 4 slot 0.
                    switch (action) {
                        case 41:
                            resourceId = -1;
                            if (data.getIntExtra("had_notification_icon", 0) > 0) {
                                resourceId = R.drawable.notification10_10;
                            }
                            rowIndex = 4;
                            componentIndex = 2;
                            // The matching onResume keys are also removed, so the same change is
                            // not applied a second time on resume.
                            editor.remove("had_notification_icon");
                            editor.remove("notification_changed_day");
                            break;
                        case 30:
                            boolean hadPhotos = data.getBooleanExtra("had_photos", false);
                            resourceId = -1;
                            if (hadPhotos) {
                                resourceId = R.drawable.photo10_10;
                            }

                            rowIndex = 4;
                            componentIndex = 1;
                            editor.remove("photos_changed_date");
                            editor.remove("had_photos");
                            break;
                        case 29:
                            int pregnancy_index = data.getIntExtra("pregnancy_index", -1);
                            resourceId = -1;
                            if (pregnancy_index != -1) {
                                resourceId = R.drawable.pregnancy10_10;
                            }

                            rowIndex = 4;
                            componentIndex = 0;
                            break;
                        case 38:
                            resourceId = -1;
                            if (data.getIntExtra("had_mood_icon", 0) > 0) {
                                resourceId = R.drawable.face_none10_10;
                            }
                            rowIndex = 2;
                            componentIndex = 1;
                            editor.remove("mood_changed_day");
                            editor.remove("had_mood_icon");
                            break;
                        case 21:

                            int cervicalIconIndex = data.getIntExtra("cervical_icon_index", -1);
                            resourceId = -1;
                            if (cervicalIconIndex != -1) {
                                // The index from the result selects the icon in
                                // CervicalMucusActivity.mucusIconsSmall, the same table that
                                // changeMonth uses.
                                resourceId = CervicalMucusActivity.mucusIconsSmall[cervicalIconIndex];
                            }
                            rowIndex = 3;
                            componentIndex = 1;
                            break;
                        case 17:
                            boolean hadOvulationIcon = data.getBooleanExtra("had_ovulation_icon", false);
                            resourceId = -1;
                            if (hadOvulationIcon) {
                                resourceId = R.drawable.ovulation10_10;
                            }

                            rowIndex = 3;
                            componentIndex = 2;
                            break;
                        case 11:
                            boolean hadTemperatureIcon = data.getBooleanExtra("had_temperature_icon", false);
                            resourceId = -1;
                            if (hadTemperatureIcon) {
                                resourceId = R.drawable.temperature10_10;
                            }

                            rowIndex = 1;
                            componentIndex = 0;
                            break;
                        case 16:
                            boolean hadWeightIcon = data.getBooleanExtra("had_weight_icon", false);
                            resourceId = -1;
                            if (hadWeightIcon) {
                                resourceId = R.drawable.weight10_10;
                            }

                            rowIndex = 2;
                            componentIndex = 0;
                            break;
                        case 8:
                            resourceId = -1;
                            // The sex entry arrives as an int, and only a value above 0 shows the
                            // icon, the same rule changeMonth applies to rec.sex.
                            if (data.getIntExtra("had_sex_icon_int", -1) > 0) {
                                resourceId = R.drawable.love10_10;
                            }

                            rowIndex = 2;
                            componentIndex = 2;
                            break;
                        case 18:
                            boolean hadSymptomsIcon = data.getBooleanExtra("had_symptoms_icon", false);
                            resourceId = -1;
                            if (hadSymptomsIcon) {
                                resourceId = R.drawable.symptoms10_10;
                            }

                            rowIndex = 1;
                            componentIndex = 1;
                            break;
                        case 19:
                            // Tıklanan günün tüm ikonları gizleniyor.
                            int childCount = calendarTable.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                TableRow row = (TableRow) calendarTable.getChildAt(i);
                                int rowChildCount = row.getChildCount();
                                for (int j = 0; j < rowChildCount; j++) {
                                    TableLayout day = (TableLayout) row.getChildAt(j);

                                    // equals compares the Long tag with the boxed
                                    // clickedDayMillis, so only the cell for that exact timestamp
                                    // is cleared.
                                    if ((day.getTag()).equals(clickedDayMillis)) {
                                        // Rows 1 to 4 with three slots each are all twelve emblem
                                        // slots; row 0, with the date and cycle number, is left
                                        // alone.
                                        for (int r = 1; r < 5; r++) {
                                            TableRow calendarDayRow = (TableRow) day.getChildAt(r);

                                            for (int c = 0; c < 3; c++) {
                                                ImageView imageView = (ImageView) calendarDayRow.getChildAt(c);
                                                imageView.setAlpha(0);
                                            }
                                        }
                                    }

                                }
                            }

                            // Cycle state is painted again because the removed records may have
                            // included period marks.
                            refreshDayStates();
                            // Returns before the shared commit and setIconForDay; this case has
                            // queued no preference edits.
                            return;
                        case 9:

                            boolean isCheckedTakePill = data.getBooleanExtra("take_pill_icon", false);
                            resourceId = -1;
                            if (isCheckedTakePill) {
                                resourceId = R.drawable.pill10_10;
                            }

                            rowIndex = 1;
                            componentIndex = 2;
                            break;
                        case 0:
                            resourceId = -1;
                            if (data.getIntExtra("had_note_icon", 0) > 0) {
                                resourceId = R.drawable.note10;
                            }
                            rowIndex = 3;
                            componentIndex = 0;
                            editor.remove("note_changed_day");
                            editor.remove("had_note_icon");
                            break;
                        case 10:

                            // This action changes no single icon; only the cycle colours, fertile
                            // marks and numbers are painted again.
                            refreshDayStates();
                            return;
                        case 20:

                            // Same as action 10: only refreshDayStates runs, and emblem icons are
                            // left as they are.
                            refreshDayStates();
                            return;
                        default:
                            resourceId = R.drawable.transparent;
                            break;
                    }

                    // Commits only the removals queued by the case above.
                    editor.commit();

                } else {
                    resourceId = -1;
                    clickedDayMillis = null;
                    rowIndex = 0;
                    componentIndex = 0;
                }

                // The icon update runs only when a clicked day was read from a successful result.
                if (clickedDayMillis != null)
                    setIconForDay(resourceId, clickedDayMillis, rowIndex, componentIndex);

                break;
        }
    }

    @Override
    public void onBackPressed() {

        // A second press within 3000 ms of the first exits the application. Otherwise a toast is
        // shown and the press time is recorded.
        if (System.currentTimeMillis() - lastBackPressTime < 3000) {
            if (toast != null)
                toast.cancel();
            exitApplication();
        } else {
            toast = showToast(R.string.double_back_for_exit, true);
            lastBackPressTime = System.currentTimeMillis();
        }
    }
}
