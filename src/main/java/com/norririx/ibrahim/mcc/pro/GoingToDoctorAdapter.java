/*
 * Builds and shows the symptom history for the doctor-visit screen. The constructor reads symptom
 * records between now and now minus the selected period. It turns each record into a row in the
 * activity's weekItems list, with a date header row before the first record of each date. getView
 * draws header rows as plain labels and symptom rows as a label with a read-only severity bar. The
 * row list lives on the activity and is cleared by each new adapter.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.SymptomRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoingToDoctorAdapter extends BaseAdapter {
    final GoingToDoctorActivity activity;
    private LayoutInflater inflater;

    public GoingToDoctorAdapter(GoingToDoctorActivity activity) {
        super();

        this.activity = activity;

        // Any exception while building stops the loop and is ignored, leaving weekItems with
        // whatever rows were added before it.
        try {
            String[] builtInSymptoms = activity.getResources().getStringArray(R.array.symptoms_items);

            List customSymptoms = DatabaseProvider.getCustomSymptomDatabase(activity.getApplicationContext()).getAllSymptoms();
            // Cleared first so each new adapter starts from an empty row list instead of appending
            // to the previous one.
            activity.weekItems.clear();
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Calendar today = Calendar.getInstance();

            Calendar lastWeek = Calendar.getInstance();
            // The window start moves back by the selected period's calendar field and amount; for
            // example, a week field with amount 1 gives a start exactly seven days before now.
            lastWeek.add(activity.selectedWeek.getCalendarField(), -activity.selectedWeek.getAmount());

            long start = lastWeek.getTimeInMillis();
            long end = today.getTimeInMillis();

            List symptomList = DatabaseProvider.getSymptomRecordDatabase(activity.getApplicationContext()).getSymptomsBetween(start, end);

            // a date header row precedes the first symptom of each day
            Set printedDates = new HashSet();
            if (symptomList.size() > 0) {
                for (SymptomRecord symptom : (List<SymptomRecord>) symptomList) {
                    // Set.add returns true only the first time a date is seen, which is when the
                    // header row is inserted; records for a date already seen add only their
                    // symptom row.
                    if (printedDates.add(symptom.date)) {
                        GoingToDoctorRow dateRow = new GoingToDoctorRow(this.activity);
                        dateRow.date = LocaleHelper.displayDateFormat.format(AppUtils.toDate(symptom.date));
                        this.activity.weekItems.add(dateRow);

                        GoingToDoctorRow symptomRow = new GoingToDoctorRow(this.activity);

                        // Indexes below the built-in array length name built-in symptoms, and
                        // higher ones index the custom list after subtracting that length; for
                        // example, with 20 built-in names, index 22 maps to customSymptoms.get(2).
                        if (symptom.symptom < builtInSymptoms.length) {
                            symptomRow.symptomName = builtInSymptoms[symptom.symptom];
                        } else {
                            symptomRow.symptomName = ((CustomSymptom) customSymptoms.get(symptom.symptom - builtInSymptoms.length)).symptomName;
                        }

                        symptomRow.severity = symptom.severe;
                        this.activity.weekItems.add(symptomRow);
                    } else {
                        GoingToDoctorRow symptomRow = new GoingToDoctorRow(this.activity);
                        if (symptom.symptom < builtInSymptoms.length) {
                            symptomRow.symptomName = builtInSymptoms[symptom.symptom];
                        } else {
                            symptomRow.symptomName = ((CustomSymptom) customSymptoms.get(symptom.symptom - builtInSymptoms.length)).symptomName;
                        }

                        symptomRow.severity = symptom.severe;
                        this.activity.weekItems.add(symptomRow);
                    }
                }
            }
        } catch (Exception exception) { }
    }

    @Override
    public final int getCount() {
        return this.activity.weekItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GoingToDoctorRowHolder holder;
        if (convertView == null) {
            holder = new GoingToDoctorRowHolder(this.activity);
            convertView = this.inflater.inflate(R.layout.symptom_item, null);

            holder.label = (TextView) convertView.findViewById(R.id.tvSymptom);
            holder.severityBar = (SeekBar) convertView.findViewById(R.id.sbSymptomSevere);
            convertView.setTag(holder);
        } else {
            holder = (GoingToDoctorRowHolder) convertView.getTag();
        }

        GoingToDoctorRow row = (GoingToDoctorRow) this.activity.weekItems.get(position);
        // Header rows are recognized by a non-null date; symptom rows never set it.
        if (row.date != null) {
            holder.label.setText(row.date);
            holder.label.setPadding(0, 5, 0, 5);
            // Header rows hide the bar with GONE, so it takes no space.
            holder.severityBar.setVisibility(View.GONE);
        } else {
            holder.label.setText(row.symptomName);
            holder.severityBar.setVisibility(View.VISIBLE);

            holder.severityBar.setProgress(row.severity);
            // The bar only displays the stored severity; disabling it stops the user from changing
            // it.
            holder.severityBar.setEnabled(false);
        }

        return convertView;
    }
}
