/*
 * Draws a line chart of saved weights for one period-long window and lets the user move through
 * time. initContent reads the period and unit from the current user's preferences and builds one
 * series, its renderer and the chart view. It then calls loadChart(0) before attaching the
 * navigation, period, email and zoom listeners. loadChart shifts endDate by whole periods and sets
 * startDate one period earlier. It queries the weight days between them, converts each to the
 * preferred unit, and fits labels, axes and title before repainting. Dates, series, renderer and
 * view persist between calls, so each shift builds on the last.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.RepeatPeriod;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Statistics activity for the weight.
 */
public class WeightStatisticsActivity extends CommonActivity {

    // Widgets
    private LinearLayout chartContainer;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private ImageView emailButton;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView changeButton;

    // Data related objects
    private int weightUnit;
    /**
     * Length of one window, taken from the weight_statistic_time preference with code 0 when
     * unset; loadChart moves by its Calendar field and amount.
     */
    RepeatPeriod statisticsPeriod;
    /**
     * Unit symbol that loadChart puts in brackets after the date range in the chart title.
     */
    String unitLabel;

    // Chart related objects
    private XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    /**
     * The dataset's only series; loadChart clears and refills it on every call.
     */
    XYSeries dataSeries;
    private XYSeriesRenderer chartRenderer;
    /**
     * Kept across loadChart calls: the styling from initContent stays, while x labels, point size,
     * axis bounds and title are rewritten each time.
     */
    XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    /**
     * Null until initContent builds it, so loadChart, which repaints it, must not run before
     * initContent.
     */
    GraphicalView chartView = null;

    // Dates etc
    private Calendar startDate = Calendar.getInstance();
    /**
     * Both dates start at the creation time; endDate keeps every shift applied to it, while
     * startDate is recomputed from endDate on each load.
     */
    private Calendar endDate = Calendar.getInstance();

    /**
     * Loads the chart data.
     *
     * @param direction number of periods to move, 0 for the current one
     */
    final void loadChart(int direction) {

        // Clear old data
        renderer.clearXTextLabels();
        // Old labels and points are removed first, otherwise points from the previous window would
        // stay mixed into the new one.
        dataSeries.clear();

        // Set current end date
        AppUtils.clearTimeOfDay(endDate);

        // Calculate new end date
        if (direction != 0) {
            // With direction 1 and a period whose field is MONTH and amount 1, an end on the 15th
            // moves to the 15th of the next month; direction 0 keeps the window, as on the first
            // load.
            endDate.add(statisticsPeriod.getCalendarField(), statisticsPeriod.getAmount() * direction);
        }

        // End date
        long endMillis = endDate.getTimeInMillis();

        // Set new start date
        startDate.setTimeInMillis(endDate.getTimeInMillis());
        // The window reaches one period back from the end, so MONTH and 1 with an end on the 15th
        // gives a start on the 15th of the previous month, with the cleared time inherited.
        startDate.add(statisticsPeriod.getCalendarField(), -statisticsPeriod.getAmount());

        // Start date
        long startMillis = startDate.getTimeInMillis();

        // Days
        List dayList = DatabaseProvider.getMainDatabase(getApplicationContext()).getWeightDaysBetween(startMillis, endMillis);
        // Double.MIN_VALUE is the smallest positive double, so the maxima start just above zero,
        // while the minima start at the largest double and the first value replaces them.
        double maxX = Double.MIN_VALUE;
        double minX = Double.MAX_VALUE;
        double maxY = Double.MIN_VALUE;
        double minY = Double.MAX_VALUE;
        int dayDiff;
        String monthString;
        String dayString;

        if (dayList.size() > 0) {
            // Each row becomes one point whose x is AppUtils.daysBetween of its date and the
            // window start, and its label is placed at that same x so labels and points line up.
            for (int i = 0; i < dayList.size(); i++) {

                // Get the day
                CalendarDay calendarDay = (CalendarDay) dayList.get(i);

                // Calculate weight
                double weight = calendarDay.weight;
                // Rows keep the unit they were saved in; rows in the other unit are converted so
                // the whole line uses the unit named in the title.
                if (calendarDay.weightType != weightUnit) {
                    if (weightUnit == WeightUnit.KILOGRAM.getCode()) {
                        weight = AppUtils.poundsToKilograms(weight);
                    } else {
                        weight = AppUtils.kilogramsToPounds(weight);
                    }
                }

                // Day difference
                dayDiff = AppUtils.daysBetween(AppUtils.toMillis(calendarDay.date), startMillis);

                // Add values
                dataSeries.add(dayDiff, weight);

                // Get special part of the date
                String dateNumber = String.valueOf(calendarDay.date);
                // The date number is read by position, characters 4 to 6 as month and 6 to 8 as
                // day, so it needs at least eight digits; one ending in 0315 gives the label
                // 15-03.
                monthString = dateNumber.substring(4, 6);
                dayString = dateNumber.substring(6, 8);

                // Add label
                renderer.addXTextLabel(dayDiff, new StringBuilder(
                        String.valueOf(dayString)).append("-").append(monthString).toString());

                // Check max and min value for the X and Y axis
                if (dayDiff > maxX) {
                    maxX = dayDiff;
                }
                if (dayDiff < minX) {
                    minX = dayDiff;
                }
                // The y bounds follow the converted weights, so the axis fits the unit shown.
                if (weight > maxY) {
                    maxY = weight;
                }
                if (weight < minY) {
                    minY = weight;
                }
            }

            // Restores the 15F value set in initContent, because an earlier empty window may have
            // left 1F on this shared renderer.
            renderer.setPointSize(15F);

        } else {

            // Default values
            dataSeries.add(0D, 0D);
            // An empty window plots one placeholder point at (0, 0), shrinks points to size 1 so
            // it barely shows, and sets every axis bound to 0.
            renderer.setPointSize(1F);
            maxX = 0D;
            minX = 0D;
            maxY = 0D;
            minY = 0D;
        }

        // Set title
        String dateString1 = LocaleHelper.getDateFormat().format(startDate.getTime());
        // The title is start-end followed by the unit in brackets, with both dates formatted by
        // the format LocaleHelper.getDateFormat returns.
        String dateString2 = LocaleHelper.getDateFormat().format(endDate.getTime());
        String title = new StringBuilder(dateString1)
                .append("-")
                .append(dateString2).toString();
        renderer.setChartTitle(new StringBuilder(title)
                .append(" (").append(unitLabel).append(")").toString());

        // Set max X value
        renderer.setXAxisMax(maxX);

        // Set min X value
        renderer.setXAxisMin(minX);

        // Max Y
        renderer.setYAxisMax(maxY);

        // Min Y
        renderer.setYAxisMin(minY);

        // Repaint the view
        chartView.repaint();
    }

    /**
     * Order matters: dataSeries, the renderers and chartView must exist before loadChart(0) runs,
     * since that call clears, labels and repaints them.
     */
    @Override
    public final void initContent() {

        // Set up layout
        super.initLayout(R.layout.weight_statistics, R.string.weight);

        // Chart container
        chartContainer = (LinearLayout) findViewById(R.id.lyWeightStatistics);

        // Action buttons
        zoomInButton = (ImageView) findViewById(R.id.ivZoomIn);
        zoomOutButton = (ImageView) findViewById(R.id.ivZoomOut);
        emailButton = (ImageView) findViewById(R.id.ivEmail);
        leftButton = (ImageView) findViewById(R.id.ivLeft);
        rightButton = (ImageView) findViewById(R.id.ivRight);
        changeButton = (ImageView) findViewById(R.id.ivChange);

        // User defaults
        SharedPreferences defaultPrefs = getSharedPreferences(
                UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // Each preference falls back when unset: period code 0 and the kilogram unit code.
        statisticsPeriod = RepeatPeriod.fromCode(defaultPrefs.getInt(
                "weight_statistic_time", 0));
        weightUnit = defaultPrefs.getInt("weight",
                WeightUnit.KILOGRAM.getCode());
        unitLabel = WeightUnit.fromCode(weightUnit).getSymbol();

        // Color bottom menu button
        weightMenuButton.setBackgroundResource(R.drawable.tema_ortak_menu_weight_pressed_img);
        // Marks this screen's weight entry in the bottom menu as pressed and unclickable while the
        // screen is open.
        weightMenuButton.setClickable(false);

        // Create a series data
        dataSeries = new XYSeries(" " + getString(R.string.weight) + " ");

        // Chart renderer
        chartRenderer = new XYSeriesRenderer();
        chartRenderer.b();
        chartRenderer.setPointStyle(PointStyle.CIRCLE);
        chartRenderer.j();

        // Adapt
        dataset.addSeries(dataSeries);
        // Series and series renderer are added at the same index, which is how the library pairs a
        // series with its style.
        renderer.addSeriesRenderer(chartRenderer);

        // Chart appearance
        renderer.setPointSize(15F);

        // Set the margin color of the chart
        renderer.setMarginsColor(Color.argb(0, 1, 1, 1));

        renderer.U();
        renderer.c();
        renderer.l();
        renderer.ao();
        renderer.setYLabelsAlign(Paint.Align.LEFT);
        renderer.j();
        renderer.ap();
        renderer.x();

        // Add margins
        renderer.setMargins(new int[]{20, 20, 60, 10});

        renderer.h();
        renderer.E();
        renderer.C();
        renderer.G();
        renderer.q();
        renderer.ag();
        renderer.K();
        renderer.M();
        renderer.W();

        // Create the view
        chartView = ChartFactory.getLineChartView(this, dataset, renderer);
        // The view draws straight from dataset and renderer, so later loadChart edits appear on
        // repaint without rebuilding it.
        chartView.setOnClickListener(new WeightPointClickListener(this));

        // Add
        chartContainer.addView(chartView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // Load the weight chart
        loadChart(0);

        // Add the values
        leftButton.setOnClickListener(new WeightPreviousClickListener(this));
        // The first load has already shown the window ending today, so the first previous or next
        // tap moves on from there.
        rightButton.setOnClickListener(new WeightNextClickListener(this));
        changeButton.setOnClickListener(new WeightTimeOptionsClickListener(this));
        emailButton.setOnClickListener(new WeightEmailClickListener(this));
        zoomInButton.setOnClickListener(new WeightChartZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new WeightChartZoomOutClickListener(this));
    }
}
