/*
 * Click handler that opens a web page in whatever app the system picks for viewing it.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's social page in a browser.
 */
final class FacebookClickListener implements View.OnClickListener {
    final ShareFeedbackActivity shareFeedbackActivity;

    FacebookClickListener(ShareFeedbackActivity shareFeedbackActivity) {
        this.shareFeedbackActivity = shareFeedbackActivity;
    }

    public final void onClick(View view) {
        // The address comes from the social_page_url string resource, so changing it needs no code
        // change.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareFeedbackActivity.getString(R.string.social_page_url)));
        shareFeedbackActivity.startActivity(intent);
    }
}
