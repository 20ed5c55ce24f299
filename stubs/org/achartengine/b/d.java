// Stand-in for the chart library's x/y series (AChartEngine, under the short name the app's code
// calls): a titled list of points, kept in the order added.
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

public class d {
    /**
     * Shown under the chart; read by the chart view.
     */
    public final String title;
    private final List<double[]> points = new ArrayList<double[]>();

    public d(String title) {
        this.title = title;
    }

    /**
     * Removes every point.
     */
    public void c() {
        points.clear();
    }

    /**
     * Adds the point (x, y).
     */
    public void a(double x, double y) {
        points.add(new double[]{x, y});
    }

    /**
     * The x of the point at index.
     */
    public double a(int index) {
        return points.get(index)[0];
    }

    /**
     * The y of the point at index.
     */
    public double b(int index) {
        return points.get(index)[1];
    }

    public int getItemCount() {
        return points.size();
    }
}
