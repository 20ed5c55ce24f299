// Stand-in for the chart library's multi-series dataset (AChartEngine): holds the series added to
// it, in order.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    /**
     * The series, in the order added; read by the chart view.
     */
    public final List<XYSeries> series = new ArrayList<XYSeries>();

    public void addSeries(XYSeries dataSeries) {
        series.add(dataSeries);
    }
}
