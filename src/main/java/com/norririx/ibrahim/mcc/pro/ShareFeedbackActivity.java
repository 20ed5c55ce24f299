/*
 * Sets up the share-and-feedback screen. It inflates the layout with its title, then gives the
 * cancel button and four option rows each a click listener built with this activity. What each
 * click does lives in those listener classes.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class ShareFeedbackActivity extends CommonActivity {

	private ImageButton cancelButton;
	private RelativeLayout shareLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout facebookLayout;
	private RelativeLayout sendUsLayout;

	@Override
	public final void initContent() {
		// The title resource is passed along with the layout, unlike the settings screen, which
		// sets only the layout.
		super.initLayout(R.layout.share_feedback, R.string.share_feedback);

		cancelButton = (ImageButton) findViewById(R.id.btnCancel);
		shareLayout = (RelativeLayout) findViewById(R.id.lyShare);
		feedbackLayout = (RelativeLayout) findViewById(R.id.lyFeedback);
		facebookLayout = (RelativeLayout) findViewById(R.id.lyFacebook);
		sendUsLayout = (RelativeLayout) findViewById(R.id.lySendus);

		facebookLayout.setOnClickListener(new FacebookClickListener(this));
		cancelButton.setOnClickListener(new CloseFeedbackListener(this));
		sendUsLayout.setOnClickListener(new SendUsClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
		feedbackLayout.setOnClickListener(new RateAppListener(this));
	}
}
