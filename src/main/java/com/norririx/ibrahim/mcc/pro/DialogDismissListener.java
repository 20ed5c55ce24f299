package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button for the delete dialog; closes it without touching the stored day.
 */
final class DialogDismissListener implements View.OnClickListener 
{
    DialogDismissListener(final LoveDeleteClickListener dayScreen, final AlertDialog dialog)
    {
        this.dayScreen = dayScreen;
        this.dialog = dialog;
    }

    /**
	 * Cancel the dialog.
	 */
	@Override
	public final void onClick(final View v)
	{
		this.dialog.cancel();
	}
	
	private final LoveDeleteClickListener dayScreen;
	
	/**
	 * Dialog to close.
	 */
	private final AlertDialog dialog;
}
