/*
 * Opens a mail app with a new message addressed to the feedback_email resource, with the app name
 * as its subject.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Writes an e-mail to the app's makers.
 */
final class SendUsClickListener implements View.OnClickListener {
    final ShareFeedbackActivity shareFeedbackActivity;

    SendUsClickListener(ShareFeedbackActivity shareFeedbackActivity) {
        this.shareFeedbackActivity = shareFeedbackActivity;
    }

    public final void onClick(View view) {
        // ACTION_SENDTO with a mailto: URI limits the handlers to e-mail apps; with none
        // installed, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + shareFeedbackActivity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, shareFeedbackActivity.getString(R.string.app_name));
        shareFeedbackActivity.startActivity(intent);
    }
}
