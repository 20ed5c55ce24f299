/*
 * Builds a plain-text ACTION_SEND intent that carries the app name as its subject and a store link
 * built from the package name, then shows it in a titled chooser.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

/**
 * Shares the app's store link with the apps that can send text.
 */
final class ShareClickListener implements View.OnClickListener {
    final ShareFeedbackActivity shareFeedbackActivity;

    ShareClickListener(ShareFeedbackActivity shareFeedbackActivity) {
        this.shareFeedbackActivity = shareFeedbackActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareFeedbackActivity.getString(R.string.app_name));
        // The link is built from the running package name, so it follows whatever application id
        // is installed.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + shareFeedbackActivity.getPackageName());
        // createChooser shows the picker every time, even when the user has set a default app for
        // sending text.
        shareFeedbackActivity.startActivity(Intent.createChooser(intent, shareFeedbackActivity.getString(R.string.share_with_your_friends)));
    }
}
