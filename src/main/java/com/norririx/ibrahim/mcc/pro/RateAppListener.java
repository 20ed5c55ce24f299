/*
 * Opens the store page for this app through a market URI built from its own package name, so the
 * link always points at whatever package is running.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppListener implements View.OnClickListener {
    final ShareFeedbackActivity shareFeedbackActivity;

    RateAppListener(ShareFeedbackActivity shareFeedbackActivity) {
        this.shareFeedbackActivity = shareFeedbackActivity;
    }

    public final void onClick(View view) {
        Uri marketUri = Uri.parse("market://details?id=" + shareFeedbackActivity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            this.shareFeedbackActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            shareFeedbackActivity.showToast("Google Play Store not installed", false);
        }
    }
}
