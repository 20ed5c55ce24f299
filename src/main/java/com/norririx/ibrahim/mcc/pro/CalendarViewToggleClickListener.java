/*
 * Toggles between the day grid and a twelve-month picker, with isMonthView recording which one is
 * showing. Going to the picker rebuilds monthsTable as four rows of three month cells, hides the
 * grid and titles the page with the year. Going back redraws the current month and shows the grid.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;

final class CalendarViewToggleClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarViewToggleClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isMonthView) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Old rows are removed first so that repeated toggles do not stack another twelve
            // cells.
            activity.monthsTable.removeAllViews();
            String[] monthNames = activity.getResources().getStringArray(R.array.month_names);
            // index walks the month names in step with the tags, so month_names needs at least
            // twelve entries.
            int index = 0;
            // Four rows of three months each
            for (int i = 0; i <= 3; i++) {
                TableRow row = (TableRow) inflater.inflate(R.layout.calendar_months_row, null);
                LinearLayout firstCell = (LinearLayout) row.getChildAt(0);
                // Every cell also gets the pager swipe listener, so a swipe on any cell changes
                // the year while a tap picks a month.
                firstCell.setOnTouchListener(activity.pagerTouchListener);
                firstCell.setOnClickListener(activity.monthClickListener);
                ((TextView) firstCell.getChildAt(0)).setText(monthNames[index]);
                index++;
                // Tags follow row*3+column. For example, the third cell of row 2 gets 2*3+2 = 8,
                // the ninth month.
                firstCell.setTag(i * 3);
                LinearLayout secondCell = (LinearLayout) row.getChildAt(1);
                secondCell.setOnTouchListener(activity.pagerTouchListener);
                secondCell.setOnClickListener(activity.monthClickListener);
                ((TextView) secondCell.getChildAt(0)).setText(monthNames[index]);
                index++;
                secondCell.setTag((i * 3) + 1);
                LinearLayout thirdCell = (LinearLayout) row.getChildAt(2);
                thirdCell.setOnTouchListener(activity.pagerTouchListener);
                thirdCell.setOnClickListener(activity.monthClickListener);
                ((TextView) thirdCell.getChildAt(0)).setText(monthNames[index]);
                index++;
                thirdCell.setTag((i * 3) + 2);
                activity.monthsTable.addView(row);
            }
            // Weight 1 on every row lets the four rows divide the table's space evenly.
            for (int j = 0; j < activity.monthsTable.getChildCount(); j++) {
                ((TableRow) activity.monthsTable.getChildAt(j)).setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f));
            }
            // The hidden day grid is GONE and takes no space; VISIBLE shows it again below.
            activity.calendarLayout.setVisibility(View.GONE);
            activity.monthTitle.setText(String.valueOf(activity.currentMonth.get(Calendar.YEAR)));
            activity.isMonthView = false;
            return;
        }
        // Redraws the current month first, then shows the grid again.
        activity.changeMonth(0);
        activity.calendarLayout.setVisibility(View.VISIBLE);
        activity.isMonthView = true;
    }
}
