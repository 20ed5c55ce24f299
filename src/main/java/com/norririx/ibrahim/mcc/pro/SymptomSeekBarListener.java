/*
 * Copies a symptom slider's value into symptomValues when the user lets go. The seek bar's id,
 * which SymptomsAdapter sets to the row position, serves as the index.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.SeekBar;

final class SymptomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SymptomsAdapter adapter;

    SymptomSeekBarListener(SymptomsAdapter symptomsAdapter) {
        this.adapter = symptomsAdapter;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        adapter.symptomsActivity.symptomValues[seekBar.getId()] = seekBar.getProgress();
    }
}
