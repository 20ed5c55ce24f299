// Stand-in for the chart library's chart factory (AChartEngine, under the short name the app's
// code calls): makes the line chart view of a dataset and its renderer.
package org.achartengine;

import android.content.Context;

public class a_2 {

    public static b_2 a(Context context, org.achartengine.b.c dataset, org.achartengine.c.d renderer) {
        return new b_2(context, dataset, renderer);
    }
}
