// Stand-in for the chart library's renderer of one series (AChartEngine). It keeps the point style
// it is given. The settings called without a value change nothing in this stand-in; they keep the
// short names the app's code calls them by, since which setting each stands for can't be told
// from that code.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    /**
     * The style of the drawn points, null for none; read by the chart view.
     */
    public PointStyle pointStyle;

    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }

    public void b() {
    }

    public void j() {
    }
}
