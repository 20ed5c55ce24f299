/*
 * Lets the user set cycle length and period length with two number pickers. The pickers start from
 * the values stored in the current user's preferences file. Save and cancel go to listener objects
 * built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.pro.numpicker.NPCycle;
import com.norririx.ibrahim.mcc.pro.numpicker.NPPeriod;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

public class CyclePeriodLengthActivity extends CommonActivity {
    NPCycle cyclePicker;
    NPPeriod periodPicker;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener saveListener;


    @Override
    public final void initContent() {
        super.initLayout(R.layout.cycle_period_length);

        saveButton = (ImageButton) findViewById(R.id.btnSave);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        cyclePicker = (NPCycle) findViewById(R.id.npCycle);
        periodPicker = (NPPeriod) findViewById(R.id.npPeriod);

        AppUtils.showBannerAd(this);

        // The preferences file name comes from the session, so each user reads their own settings.
        SharedPreferences prefs = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // The keys are read exactly as spelled here, "cycle_lenght" and "period_lenght". A user
        // with no stored values starts at 28 and 5.
        int cycleLength = prefs.getInt("cycle_lenght", 28);
        int periodLength = prefs.getInt("period_lenght", 5);

        cyclePicker.setValue(cycleLength);
        periodPicker.setValue(periodLength);

        cancelListener = new CyclePeriodCloseListener(this);
        saveListener = new CyclePeriodSaveListener(this);

        saveButton.setOnClickListener(saveListener);
        cancelButton.setOnClickListener(cancelListener);

    }




}
