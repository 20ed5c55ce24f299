/*
 * Shows the about screen: initContent loads the layout through the base class, shows a banner ad,
 * renders the about text as HTML and gives the cancel button a listener built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

public class AboutUsActivity extends CommonActivity {

	private ImageButton cancelButton; 		/* cancel button */
	private TextView aboutText; 
	
	@Override
	public final void initContent() {
		super.initLayout(R.layout.about_us, R.string.about_us);
		
		cancelButton = (ImageButton)findViewById(R.id.btnCancel);
		aboutText = (TextView)findViewById(R.id.tvAboutUs);
		
		AppUtils.showBannerAd(this);
		
		// Html.fromHtml turns the markup in the string resource into styled text, so the tags are
		// not shown literally.
		aboutText.setText(Html.fromHtml(getString(R.string.about_us_info)));
		
		/** set click listeners */
		cancelButton.setOnClickListener(new AboutUsFinishListener(this));
		
	}
	
	
	
}
