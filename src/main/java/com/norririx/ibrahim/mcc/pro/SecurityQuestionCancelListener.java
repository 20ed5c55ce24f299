/*
 * Closes the dialog it was built with when its button is clicked; nothing else happens.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class SecurityQuestionCancelListener implements View.OnClickListener {
    final ForgotPasswordClickListener forgotListener;
    private final AlertDialog dialog;

    SecurityQuestionCancelListener(ForgotPasswordClickListener forgotListener, AlertDialog dialog) {
        this.forgotListener = forgotListener;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // cancel dismisses the dialog and also fires any cancel listener set on it, which dismiss
        // would not.
        this.dialog.cancel();
    }
}
