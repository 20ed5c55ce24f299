/*
 * Lets the user record a cervical mucus level for one calendar day. The day comes from the
 * "clicked_day" extra, and the stored day record is looked up for it. A previously saved level
 * preselects the list and reveals the delete button. The list, save, delete and cancel actions are
 * handled by separate listener objects, each built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.Calendar;

public class CervicalMucusActivity extends CommonActivity {
    /**
     * Both icon arrays list the same three levels in the same order, so one index picks the
     * matching large and small drawable.
     */
    public static int[] mucusIconsLarge = {
            R.drawable.cervical_mucus_infertile32_32,
            R.drawable.cervical_mucus_half_fertile32_32,
            R.drawable.cervical_mucus_fertile32_32};
    public static int[] mucusIconsSmall = {
            R.drawable.cervical_mucus_infertile10_10,
            R.drawable.cervical_mucus_half_fertile10_10,
            R.drawable.cervical_mucus_fertile10_10};
    CalendarDay savedEntry;
    /**
     * -1 means no level is chosen. It stays -1 for a day with no record, or for a record whose
     * cervicalMucus is negative.
     */
    int selectedMucusIndex = -1;
    Calendar selectedDay = Calendar.getInstance();
    private ListView mucusList;
    private AdapterView.OnItemClickListener itemClickListener;
    private ImageButton saveButton;

    @Override
    public final void initContent() {
        super.initLayout(R.layout.cervical_mucus, R.string.cervical_mucus);

        mucusList = (ListView) findViewById(R.id.lvCervicalMucus);
        saveButton = (ImageButton) findViewById(R.id.btnSave);
        deleteButton = (ImageButton) findViewById(R.id.btnDelete);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        AppUtils.showBannerAd(this);

        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            // Without extras the day stays at the current moment. The lookup below uses exactly
            // these millis and does not clear the time of day.
            selectedDay.setTimeInMillis(bn.getLong("clicked_day"));
        }

        savedEntry = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(selectedDay.getTimeInMillis());
        if (savedEntry != null && savedEntry.cervicalMucus >= 0) {
            selectedMucusIndex = savedEntry.cervicalMucus;
            deleteButton.setVisibility(View.VISIBLE);
        }

        mucusAdapter = new CervicalMucusAdapter(this);
        mucusList.setAdapter(mucusAdapter);

        itemClickListener = new CervicalMucusItemClickListener(this);

        mucusList.setOnItemClickListener(itemClickListener);

        saveButton.setOnClickListener(new MucusSaveListener(this));
        deleteButton.setOnClickListener(new MucusDeleteClickListener(this));
        cancelButton.setOnClickListener(new MucusFinishListener(this));
    }

    private CervicalMucusAdapter mucusAdapter;
    private ImageButton deleteButton;
    private ImageButton cancelButton;
}
