// Stand-in for the chart library's selected point (AChartEngine, under the short name the app's
// code calls): the index of the series point under the last touch.
package org.achartengine.b;

public class b_2 {
    private final int pointIndex;

    public b_2(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public int a() {
        return pointIndex;
    }
}
