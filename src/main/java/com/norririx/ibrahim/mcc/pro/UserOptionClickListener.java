/*
 * Handles a tap in the user context menu opened by UserLongClickListener. It closes the menu,
 * fetches the user at the row position captured at long-press time from the UsersActivity users
 * list, and refuses users of the default type with a toast. Any other user gets a yes/no
 * confirmation dialog; Yes goes to ConfirmUserDeleteListener with the selected user, and No goes
 * to CancelUserDeleteListener.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.enums.UserType;

final class UserOptionClickListener implements AdapterView.OnItemClickListener {
    // Instance variables
    final UserLongClickListener owner;
    private final AlertDialog dialog;
    private final int position;

    // Constructors
    UserOptionClickListener(final UserLongClickListener longClickListener, final AlertDialog alertDialog, final int pos) {
        owner = longClickListener;
        dialog = alertDialog;
        position = pos;
    }

    // Public methods
    @Override
    public final void onItemClick(final AdapterView parent, final View itemView, final int optionPosition, final long id) {
        // get selected user
        dialog.cancel();
        // The position is the one saved when the menu opened, so it indexes the list as it was at
        // that moment; owner.owner is the UsersActivity.
        final User selectedUser = (User) owner.owner.users.get(position);
        // Users of the default type are never deleted here; they only get the cannot-delete toast.
        if (selectedUser.userType == UserType.DEFAULT.getCode()) {
            owner.owner.showToast(R.string.default_user_cannot_delete, false);
        } else {
            // delete user with permission
            final View dialogView = owner.owner.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(itemView.getContext());
            final AlertDialog confirmDialog = dialogBuilder.create();
            ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(R.string.delete_user);
            ((TextView) dialogView.findViewById(R.id.tvMessage))
                    .setText(R.string.are_you_sure_to_delete_selected_user);
            final ImageButton btnOk = (ImageButton) dialogView.findViewById(R.id.btnYes);
            btnOk.setOnClickListener(new ConfirmUserDeleteListener(this, confirmDialog, selectedUser));
            final ImageButton btnCancel = (ImageButton) dialogView.findViewById(R.id.btnNo);
            btnCancel.setOnClickListener(new CancelUserDeleteListener(this, confirmDialog));
            confirmDialog.setView(dialogView, 0, 0, 0, 0);
            confirmDialog.show();
        }
    }
}
