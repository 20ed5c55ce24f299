package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

/**
 * Sends the values of the shown chart, one "<dd-MM> / <value> <unit>" line each, with ACTION_SEND.
 */
final class TemperatureEmailClickListener implements View.OnClickListener {
    final TemperatureStatisticsActivity activity;

    TemperatureEmailClickListener(TemperatureStatisticsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < this.activity.dataSeries.getItemCount(); i++) {
            String label = this.activity.renderer.a(Double.valueOf(this.activity.dataSeries.a(i)));
            // The placeholder point of an empty window has no label and is left out.
            if (label != null) {
                text.append(label).append(" / ").append(AppUtils.formatNumber(this.activity.dataSeries.b(i))).append(" ").append(this.activity.unitLabel).append("\n");
            }
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.temperature));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        this.activity.startActivity(Intent.createChooser(sendIntent, this.activity.getString(R.string.cd_email)));
    }
}
