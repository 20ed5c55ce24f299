// Stand-in for the chart library's renderer of one series (AChartEngine, under the short name
// the app's code calls). It keeps the point style it is given; the settings called without a
// value change nothing in this stand-in.
package org.achartengine.c;

public class f {
    /**
     * The style of the drawn points, null for none; read by the chart view.
     */
    public org.achartengine.a.d pointStyle;

    public void a(org.achartengine.a.d style) {
        pointStyle = style;
    }

    public void b() {
    }

    public void j() {
    }
}
