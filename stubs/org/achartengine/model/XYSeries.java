// Stand-in for the chart library's x/y series (AChartEngine): a titled list of points, kept in
// the order added.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    /**
     * Shown under the chart; read by the chart view.
     */
    public final String title;
    private final List<double[]> points = new ArrayList<double[]>();

    public XYSeries(String title) {
        this.title = title;
    }

    /**
     * Removes every point.
     */
    public void clear() {
        points.clear();
    }

    /**
     * Adds the point (x, y).
     */
    public void add(double x, double y) {
        points.add(new double[]{x, y});
    }

    /**
     * The x of the point at index.
     */
    public double getX(int index) {
        return points.get(index)[0];
    }

    /**
     * The y of the point at index.
     */
    public double getY(int index) {
        return points.get(index)[1];
    }

    public int getItemCount() {
        return points.size();
    }
}
