/*
 * Closes the delete confirmation dialog when its cancel view is clicked, leaving the day's love
 * record and the screen unchanged.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class LoveDeleteCancelListener implements View.OnClickListener 
{
    LoveDeleteCancelListener(final LoveDeleteClickListener owner, final AlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
	 * Cancel the dialog.
	 */
	@Override
	public final void onClick(final View v)
	{
		// cancel() dismisses the dialog and also runs any cancel listener set on it.
		this.dialog.cancel();
	}
	
	private final LoveDeleteClickListener owner;
	
	/**
	 * Dialog to close.
	 */
	private final AlertDialog dialog;
}
