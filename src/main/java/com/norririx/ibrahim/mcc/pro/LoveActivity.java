/*
 * Records a love value for one calendar day with a number picker. The day comes from the
 * "clicked_day" extra and passes through AppUtils.clearTimeOfDay before the stored day record is
 * looked up. That record supplies the starting value and decides whether delete is offered. Save,
 * cancel and delete go to listener objects built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.numpicker.NPLove;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.Calendar;

public class LoveActivity extends CommonActivity {
    Calendar selectedDay = Calendar.getInstance();
    NPLove lovePicker;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private ImageButton deleteButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener saveListener;
    private View.OnClickListener deleteListener;


    @Override
    public final void initContent() {
        super.initLayout(R.layout.love, R.string.love);

        saveButton = (ImageButton) findViewById(R.id.btnSave);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        deleteButton = (ImageButton) findViewById(R.id.btnDelete);
        lovePicker = (NPLove) findViewById(R.id.npLove);


        AppUtils.showBannerAd(this);

        Bundle bn = getIntent().getExtras();
        // This screen expects to be started with extras that hold "clicked_day".
        selectedDay.setTimeInMillis(bn.getLong("clicked_day"));
        AppUtils.clearTimeOfDay(selectedDay);

        CalendarDay savedEntry = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(selectedDay.getTimeInMillis());
        // Only a positive sex value counts as saved: the picker then starts at it and delete is
        // shown. A value of 0 or less keeps the picker's default and leaves delete as the layout
        // sets it.
        if (savedEntry != null && savedEntry.sex > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            lovePicker.setValue(savedEntry.sex);
        }

        cancelListener = new LoveCloseListener(this);
        saveListener = new LoveSaveListener(this);
        deleteListener = new LoveDeleteClickListener(this);

        saveButton.setOnClickListener(saveListener);
        cancelButton.setOnClickListener(cancelListener);
        deleteButton.setOnClickListener(deleteListener);
    }




}
