/*
 * Shows the help text, rendered from the HTML markup in the help_info string resource, with a
 * cancel button handled by HelpCloseListener.
 */
package com.norririx.ibrahim.mcc.pro;

import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

public class HelpActivity extends CommonActivity {
    private ImageButton cancelButton;
    private TextView helpText;

    @Override
    public final void initContent() {
        super.initLayout(R.layout.help, R.string.help);

        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        helpText = (TextView) findViewById(R.id.tvHelp);

        // Html.fromHtml turns the markup into styled text; without it the raw tags would be shown.
        helpText.setText(Html.fromHtml(this.getString(R.string.help_info)));

        cancelButton.setOnClickListener(new HelpCloseListener(this));
    }




}
