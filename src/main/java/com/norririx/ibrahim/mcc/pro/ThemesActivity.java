/*
 * Shows seven theme previews and a cancel button, each with its own click listener built from this
 * activity, plus a banner ad. The progressDialog field is the state shared between the theme
 * listeners and the lifecycle, and onDestroy reads it after the superclass method has run.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.ProgressDialog;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

public class ThemesActivity extends CommonActivity {


    /**
     * Set by the SelectTheme listeners while a theme is applied. onDestroy cancels it when it is
     * set, so the dialog does not outlive the activity.
     */
    ProgressDialog progressDialog;
    private ImageButton cancelButton;
    private ImageView blueThemeView;
    private ImageView pinkThemeView;
    private ImageView greenThemeView;
    private ImageView purpleThemeView;
    private ImageView burgundyThemeView;
    private ImageView brownThemeView;
    private ImageView darkBrownThemeView;

    /**
     * View ids and listener classes pair in order, blue with Zero through dark brown with Six, so
     * reordering these lines changes which listener class handles each preview.
     */
    @Override
    public final void initContent() {

        // Set layout
        super.initLayout(R.layout.themes_ly, R.string.themes);

        // Widgets
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        blueThemeView = (ImageView) findViewById(R.id.ivTemaBlue);
        pinkThemeView = (ImageView) findViewById(R.id.ivTemaPink);
        greenThemeView = (ImageView) findViewById(R.id.ivTemaGreen);
        purpleThemeView = (ImageView) findViewById(R.id.ivTemaMor);
        burgundyThemeView = (ImageView) findViewById(R.id.ivTemaBordo);
        brownThemeView = (ImageView) findViewById(R.id.ivTemaBrown);
        darkBrownThemeView = (ImageView) findViewById(R.id.ivTemaDarkBrown);

        // Show the ads
        AppUtils.showBannerAd(this);

        // Listeners
        cancelButton.setOnClickListener(new CloseThemesListener(this));
        blueThemeView.setOnClickListener(new SelectThemeZeroListener(this));
        pinkThemeView.setOnClickListener(new SelectThemeOneListener(this));
        greenThemeView.setOnClickListener(new SelectThemeTwoListener(this));
        purpleThemeView.setOnClickListener(new SelectThemeThreeListener(this));
        burgundyThemeView.setOnClickListener(new SelectThemeFourListener(this));
        brownThemeView.setOnClickListener(new SelectThemeFiveListener(this));
        darkBrownThemeView.setOnClickListener(new SelectThemeSixListener(this));
    }

    @Override
    protected void onDestroy() {

        // Super method
        super.onDestroy();

        // Cancel any open dialog
        if (progressDialog != null) {

            // cancel, unlike dismiss, also notifies any cancel listener set on the dialog before
            // closing it.
            progressDialog.cancel();
        }
    }
}
