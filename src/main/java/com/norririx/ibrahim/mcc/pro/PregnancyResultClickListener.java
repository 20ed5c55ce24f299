/*
 * Records the tapped pregnancy option as PregnancyActivity.savedResult and shows it as the only
 * checked row.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

final class PregnancyResultClickListener implements AdapterView.OnItemClickListener {
    final PregnancyActivity pregnancyActivity;

    PregnancyResultClickListener(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        pregnancyActivity.savedResult = position;

        // getChildCount covers only the rows on screen; rows scrolled in later take their checked
        // state from savedResult in PregnancyResultsAdapter.
        for (int j = 0; j < adapterView.getChildCount(); j++) {
            LinearLayout itemLayout = (LinearLayout) adapterView.getChildAt(j);
            // Child 1 of each row layout is taken to be the CheckedTextView, so the row layout
            // must keep that order.
            CheckedTextView ctv = (CheckedTextView) itemLayout.getChildAt(1);
            ctv.setChecked(false);
        }

        LinearLayout itemLayout = (LinearLayout) view;
        CheckedTextView ctv = (CheckedTextView) itemLayout.getChildAt(1);
        ctv.setChecked(true);
    }
}
