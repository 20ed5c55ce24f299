// Stand-in for the chart library's point style enum (AChartEngine, under the short name the
// app's code calls): only the style the app uses.
package org.achartengine.a;

public enum d {
    CIRCLE
}
