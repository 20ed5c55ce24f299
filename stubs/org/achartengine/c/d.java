// Stand-in for the chart library's renderer of a multi-series chart (AChartEngine, under the
// short name the app's code calls). It keeps what it is set to: the series renderers, the
// title, the axis ranges, the x labels, the point size, the margins and their color. The
// settings called without a value change nothing in this stand-in.
package org.achartengine.c;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d {
    // Read by the chart view (org.achartengine.b_2).
    public final List<f> seriesRenderers = new ArrayList<f>();
    public final Map<Double, String> xLabels = new LinkedHashMap<Double, String>();
    public String title;
    public double xMin;
    public double xMax;
    public double yMin;
    public double yMax;
    public float pointSize;
    /**
     * Top, left, bottom and right margin in pixels.
     */
    public int[] margins = {0, 0, 0, 0};
    public int marginsColor;
    public Paint.Align labelsAlign;

    public void a(f renderer) {
        seriesRenderers.add(renderer);
    }

    /**
     * Removes every x label.
     */
    public void Y() {
        xLabels.clear();
    }

    /**
     * Shows label at x on the x axis.
     */
    public void a(double x, String label) {
        xLabels.put(x, label);
    }

    /**
     * The label shown at x, or null.
     */
    public String a(Double x) {
        return xLabels.get(x);
    }

    public void a(String chartTitle) {
        title = chartTitle;
    }

    public void a(double min) {
        xMin = min;
    }

    public void b(double max) {
        xMax = max;
    }

    public void c(double min) {
        yMin = min;
    }

    public void d(double max) {
        yMax = max;
    }

    public void b(float size) {
        pointSize = size;
    }

    public void a(int[] topLeftBottomRight) {
        margins = topLeftBottomRight;
    }

    public void l(int color) {
        marginsColor = color;
    }

    public void a(Paint.Align align) {
        labelsAlign = align;
    }

    public void U() {
    }

    public void c() {
    }

    public void l() {
    }

    public void ao() {
    }

    public void j() {
    }

    public void ap() {
    }

    public void x() {
    }

    public void h() {
    }

    public void E() {
    }

    public void C() {
    }

    public void G() {
    }

    public void q() {
    }

    public void ag() {
    }

    public void K() {
    }

    public void M() {
    }

    public void W() {
    }
}
