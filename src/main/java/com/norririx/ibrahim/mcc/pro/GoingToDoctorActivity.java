/*
 * Screen with a symptom list fed by GoingToDoctorAdapter, a spinner whose selection goes to a
 * listener built with this activity, and a cancel button.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.norririx.ibrahim.mcc.pro.enums.RepeatPeriod;

import java.util.ArrayList;
import java.util.List;

public class GoingToDoctorActivity extends CommonActivity {
    /**
     * Starts at WEEK1 with no selection made. These fields are package-visible, so other classes
     * in the package can update them.
     */
    RepeatPeriod selectedWeek = RepeatPeriod.WEEK1;
    List weekItems = new ArrayList();
    boolean selectionMade = false;
    private ListView symptomList;
    private ImageButton cancelButton;
    private Spinner timesSpinner;

    /**
     * Needs symptomList to be found already, so it must run after the findViewById calls in
     * initContent.
     */
    final void bindViews() {
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        symptomList.setAdapter(new GoingToDoctorAdapter(this));

    }

    @Override
    public final void initContent() {
        super.initLayout(R.layout.going_to_doctor, R.string.going_to_doctor);

        timesSpinner = (Spinner) findViewById(R.id.sSymptomTimes);
        symptomList = (ListView) findViewById(R.id.lvSymptoms);
        symptomList.setEmptyView(findViewById(R.id.tvEmptyList));

        bindViews();

        cancelButton.setOnClickListener(new GoingToDoctorCloseListener(this));

        timesSpinner.setOnItemSelectedListener(new GoingToDoctorItemSelectedListener(this));

    }





}
