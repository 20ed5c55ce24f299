/*
 * Closes the love entry screen on click by finishing it without setting a result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class LoveCloseListener implements View.OnClickListener {
    final LoveActivity activity;

    LoveCloseListener(LoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
