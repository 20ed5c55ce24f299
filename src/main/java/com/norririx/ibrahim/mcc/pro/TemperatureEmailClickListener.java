package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Sends the values of the shown chart, one "<dd-MM> / <value> <unit>" line each, with ACTION_SEND.
 */
final class TemperatureEmailClickListener implements View.OnClickListener {
    final TemperatureStatisticsActivity activity;

    TemperatureEmailClickListener(TemperatureStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        send(this.activity, this.activity.dataSeries, this.activity.renderer, this.activity.unitLabel, R.string.temperature);
    }

    /** Shared with WeightEmailClickListener: the chart's values, with the subject given. */
    static void send(Activity activity, XYSeries dataSeries, XYMultipleSeriesRenderer renderer, String unitLabel, int subject) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < dataSeries.getItemCount(); i++) {
            String label = renderer.getXTextLabel(dataSeries.getX(i));
            // The placeholder point of an empty window has no label and is left out.
            if (label != null) {
                text.append(label).append(" / ").append(AppUtils.formatNumber(dataSeries.getY(i))).append(" ").append(unitLabel).append("\n");
            }
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.cd_email)));
    }
}
