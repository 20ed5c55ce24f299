/*
 * Checks the answer to the security question shown by ForgotPasswordClickListener. A match closes
 * the dialog, signs the user in by saving them to the session and opens CalendarActivity. A wrong
 * answer sets an error on the answer field and leaves the dialog open.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class SecurityAnswerOkListener implements View.OnClickListener {
    final ForgotPasswordClickListener forgotListener;
    private final View promptView;
    private final User user;
    private final AlertDialog dialog;

    SecurityAnswerOkListener(ForgotPasswordClickListener forgotListener, View promptView, User user, AlertDialog dialog) {
        this.forgotListener = forgotListener;

        this.promptView = promptView;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ClearableEditText answerEdit = (ClearableEditText) this.promptView.findViewById(R.id.etPromptAnswer);

        // The input is lowercased with the current locale and compared exactly, so the stored
        // answer must also be lowercase; for example, a stored "Paris" never equals a typed
        // "Paris", which becomes "paris".
        String answer = answerEdit.getText().toString().toLowerCase(this.forgotListener.activity.getResources().getConfiguration().locale);
        if (this.user.securityAnswer.equals(answer)) {
            this.dialog.cancel();

            UserSession.saveUserWithPassword(this.forgotListener.activity.getApplicationContext(),
                    this.user.id, this.user.name, this.user.prefName, this.user.password);
            Intent intent = new Intent(this.forgotListener.activity.getApplicationContext(), CalendarActivity.class);
            this.forgotListener.activity.startActivity(intent);
            this.forgotListener.activity.finish();
        } else {
            answerEdit.setError(this.forgotListener.activity.getString(R.string.wrong_security_answer));
        }
    }
}
