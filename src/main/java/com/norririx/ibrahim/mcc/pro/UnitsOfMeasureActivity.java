/*
 * Lets the user pick temperature and weight units. initContent checks the radio buttons that match
 * the current user's stored unit codes, shows a banner ad and attaches save and cancel listeners
 * built from this activity. The two radio groups are package-visible and keep the user's choice.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

public class UnitsOfMeasureActivity extends CommonActivity {

    // Widgets
    RadioGroup tempTypeGroup;
    RadioGroup weightTypeGroup;
    private View.OnClickListener cancelListener;
    private View.OnClickListener saveListener;
    private ImageButton saveButton;
    private ImageButton cancelButton;

    @Override
    public final void initContent() {

        // Base layout
        super.initLayout(R.layout.units_of_measure, R.string.units_of_measure);

        // Action buttons
        saveButton = (ImageButton) findViewById(R.id.btnSave);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        // Radio groups
        tempTypeGroup = (RadioGroup) findViewById(R.id.rgTempType);
        weightTypeGroup = (RadioGroup) findViewById(R.id.rgWeightType);

        // Show the ads
        AppUtils.showBannerAd(this);

        // Values
        SharedPreferences prefs = getSharedPreferences(
                UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // The stored code is used directly as the child index, so the radio buttons must be laid
        // out in unit-code order. Code 0, the default, checks the first child. A code with no
        // matching child makes getChildAt return null, and the cast call then fails.
        int temperatureUnit = prefs.getInt("temperature", 0);
        ((RadioButton) tempTypeGroup.getChildAt(temperatureUnit)).setChecked(true);
        int weightUnit = prefs.getInt("weight", 0);
        ((RadioButton) weightTypeGroup.getChildAt(weightUnit)).setChecked(true);

        // Event listener
        cancelListener = new CloseUnitsListener(this);
        saveListener = new SaveUnitsListener(this);
        saveButton.setOnClickListener(saveListener);
        cancelButton.setOnClickListener(cancelListener);
    }
}
