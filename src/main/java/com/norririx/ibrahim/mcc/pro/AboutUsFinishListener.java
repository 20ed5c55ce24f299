/*
 * Click listener that finishes the AboutUsActivity passed to its constructor whenever a view it is
 * set on is clicked.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class AboutUsFinishListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsFinishListener(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
