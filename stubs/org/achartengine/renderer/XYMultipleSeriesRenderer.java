// Stand-in for the chart library's renderer of a multi-series chart (AChartEngine). It keeps what
// it is set to: the series renderers, the title, the axis ranges, the x labels, the point size, the
// margins and their color. The settings called without a value change nothing in this stand-in;
// they keep the short names the app's code calls them by, since which setting each stands for
// can't be told from that code.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
    // Read by the chart view (org.achartengine.GraphicalView).
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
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
    public Paint.Align yLabelsAlign;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    /**
     * Removes every x label.
     */
    public void clearXTextLabels() {
        xLabels.clear();
    }

    /**
     * Shows label at x on the x axis.
     */
    public void addXTextLabel(double x, String label) {
        xLabels.put(x, label);
    }

    /**
     * The label shown at x, or null.
     */
    public String getXTextLabel(Double x) {
        return xLabels.get(x);
    }

    public void setChartTitle(String chartTitle) {
        title = chartTitle;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public void setMargins(int[] topLeftBottomRight) {
        margins = topLeftBottomRight;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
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
