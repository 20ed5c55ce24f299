/*
 * Yes button of the delete-user confirmation dialog. It closes that dialog and then branches on
 * the selected user's password: a non-blank password opens a second prompt whose OK and Cancel
 * buttons are handled by PasswordConfirmListener and CancelPasswordPromptListener, while a blank
 * one deletes at once. After a deletion the user list is reloaded, unless the deleted user has the
 * id the session holds, in which case LoginActivity is started instead. owner.owner.owner walks
 * back through UserOptionClickListener and UserLongClickListener to the UsersActivity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class ConfirmUserDeleteListener implements View.OnClickListener {
    // Instance variables
    final UserOptionClickListener owner;
    private final AlertDialog dialog;
    private final User user;

    // Constructors
    ConfirmUserDeleteListener(final UserOptionClickListener userOptionClickListener, final AlertDialog alertDialog, final User selectedUser) {
        owner = userOptionClickListener;
        dialog = alertDialog;
        user = selectedUser;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        // The confirmation dialog is closed first so that only the password prompt, or nothing,
        // remains on screen.
        dialog.cancel();
        if (AppUtils.isNotBlank(user.password)) {
            final View promptView = owner.owner.owner.getLayoutInflater().inflate(R.layout.my_alert_prompt, null);
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
            final AlertDialog promptDialog = dialogBuilder.create();
            ((TextView) promptView.findViewById(R.id.tvTitle)).setText(R.string.delete_user);
            ((TextView) promptView.findViewById(R.id.tvMessage)).setText(R.string.user_password2dot);
            final ImageButton btnOk = (ImageButton) promptView.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new PasswordConfirmListener(this, promptView, user, promptDialog));
            final ImageButton btnCancel = (ImageButton) promptView.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new CancelPasswordPromptListener(this, promptDialog));
            // Zero view spacing lets the inflated prompt layout fill the dialog edge to edge.
            promptDialog.setView(promptView, 0, 0, 0, 0);
            promptDialog.show();
        } else {
            UsersActivity.removeUser(owner.owner.owner, user);
            // Compares with the id stored by UserSession: deleting user 3 while the session id is
            // 5 just reloads the list, deleting user 5 opens login.
            if (user.id != UserSession.loadUserId(owner.owner.owner.getApplicationContext())) {
                owner.owner.owner.loadUsers();
            } else {
                Intent intent = new Intent(owner.owner.owner.getApplicationContext(), LoginActivity.class);
                owner.owner.owner.startActivity(intent);
            }
        }
    }
}
