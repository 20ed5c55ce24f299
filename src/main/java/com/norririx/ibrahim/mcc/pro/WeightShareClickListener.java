package com.norririx.ibrahim.mcc.pro;

import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

final class WeightShareClickListener implements View.OnClickListener {
    final WeightStatisticsActivity activity;

    WeightShareClickListener(WeightStatisticsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        org.achartengine.b.b_2 point = this.activity.chartView.a();
        // Nothing is shown when the chart view yields no point. Otherwise the message reads "<x
        // text> / <y> <unit>".
        if (point != null) {
            double xValue = this.activity.dataSeries.a(point.a());
            double yValue = this.activity.dataSeries.b(point.a());
            this.activity.showToast(String.valueOf(this.activity.renderer.a(Double.valueOf(xValue))) + " / " + AppUtils.formatNumber(yValue) + " " + this.activity.unitLabel, false);
        }
    }
}
