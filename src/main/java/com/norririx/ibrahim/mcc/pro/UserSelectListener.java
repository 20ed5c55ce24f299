/*
 * Closes the users dialog. When the tapped user isn't the one in the current session, it opens
 * LoginActivity with the tapped position in the from_users extra.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/**
 * Listener for user selection.
 * 
 */
final class UserSelectListener implements AdapterView.OnItemClickListener {
  
  final ShowUsersDialogListener parent;

  private final AlertDialog dialog;

  UserSelectListener(ShowUsersDialogListener parent, AlertDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
   * android.view.View, int, long)
   */
  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    dialog.cancel();
    // The position indexes the users list loaded when the dialog opened, which is the list the
    // dialog's adapter shows.
    User user = (User) parent.activity.users.get(position);
    if (user == null) {
      return;
    }
    // Tapping the user already in session does nothing beyond closing the dialog.
    if (user.id != UserSession.loadUserId(parent.activity.getApplicationContext())) {
      Intent intent = new Intent(parent.activity.getApplicationContext(), 
        LoginActivity.class);
      intent.putExtra("from_users", position);
      parent.activity.startActivity(intent);
    }    
  }

}
