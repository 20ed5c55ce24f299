/*
 * Keeps one symptom row's label and severity seek bar as the row view's tag, so SymptomsAdapter
 * can reuse them without looking them up again.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.SeekBar;
import android.widget.TextView;

final class SymptomViewHolder {
    TextView label;
    SeekBar severityBar;
    final SymptomsActivity symptomsActivity;

    SymptomViewHolder(SymptomsActivity symptomsActivity) {
        this.symptomsActivity = symptomsActivity;
    }
}
