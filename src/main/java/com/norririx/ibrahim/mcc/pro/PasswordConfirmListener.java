/*
 * OK button of the password prompt shown before deleting a user who has a password. It reads the
 * text typed into the prompt's field and compares it with the stored password; on a match it
 * closes the prompt, removes the user and then either reloads the list or, if the removed user is
 * the session user, starts LoginActivity. owner.owner.owner.owner reaches the UsersActivity
 * through the listener chain.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class PasswordConfirmListener implements View.OnClickListener {
    // Instance variables
    final ConfirmUserDeleteListener owner;
    private final View promptView;
    private final User user;
    private final AlertDialog dialog;

    // Constructors
    PasswordConfirmListener(final ConfirmUserDeleteListener confirmUserDeleteListener, final View view, final User selectedUser, final AlertDialog alertDialog) {
        owner = confirmUserDeleteListener;
        promptView = view;
        user = selectedUser;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        final ClearableEditText etPrompt = (ClearableEditText) promptView.findViewById(R.id.etPromptAnswer);
        final String passwordStr = etPrompt.getText().toString();
        // Exact, case-sensitive comparison; on a mismatch the prompt stays open and only an error
        // is shown on the field, so the user can try again.
        if (user.password.equals(passwordStr)) {
            dialog.cancel();
            UsersActivity.removeUser(owner.owner.owner.owner, user);
            if (user.id != UserSession.loadUserId(owner.owner.owner.owner.getApplicationContext())) {
                owner.owner.owner.owner.loadUsers();
            } else {
                Intent intent = new Intent(owner.owner.owner.owner.getApplicationContext(), LoginActivity.class);
                owner.owner.owner.owner.startActivity(intent);
            }
        } else {
            etPrompt.setError(owner.owner.owner.owner.getString(R.string.password_must_be_same));
        }
    }
}
