/*
 * Closes the feedback screen on tap by finishing ShareFeedbackActivity, without setting a result
 * or saving anything.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CloseFeedbackListener implements View.OnClickListener {
    final ShareFeedbackActivity shareFeedbackActivity;

    CloseFeedbackListener(ShareFeedbackActivity shareFeedbackActivity) {
        this.shareFeedbackActivity = shareFeedbackActivity;
    }

    public final void onClick(View view) {
        shareFeedbackActivity.finish();
    }
}
