// Stand-in for the chart library's multi-series dataset (AChartEngine, under the short name the
// app's code calls): holds the series added to it, in order.
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    /**
     * The series, in the order added; read by the chart view.
     */
    public final List<d> series = new ArrayList<d>();

    public void a(d dataSeries) {
        series.add(dataSeries);
    }
}
