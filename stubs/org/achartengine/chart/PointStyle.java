// Stand-in for the chart library's point style enum (AChartEngine): only the style the app uses.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
