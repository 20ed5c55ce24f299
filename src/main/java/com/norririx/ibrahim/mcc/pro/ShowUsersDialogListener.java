/*
 * Reloads all users into the activity's shared users list and shows them in a dialog whose title
 * is the users string. The dialog rows and the list UserSelectListener reads by position are
 * therefore the same snapshot.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.adapter.CheckedUserAdapter;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

/**
 * Listener for user icon click events.
 * 
 */
final class ShowUsersDialogListener implements View.OnClickListener {

  final CommonActivity activity;

  /**
   * Creates a user icon click listener.
   * 
   * @param activity the current Activity
   */
  ShowUsersDialogListener(CommonActivity activity) {
    this.activity = activity;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    // Kept on the activity and not in a local variable because UserSelectListener reaches it
    // through parent.activity.users to map the tapped position to a User.
    activity.users = DatabaseProvider.getUserDatabase(
      activity.getApplicationContext()).getUsers();
    CheckedUserAdapter adapter = new CheckedUserAdapter(v.getContext(), 
      activity.users);

    View view = activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);
    final AlertDialog dialog = new AlertDialog.Builder(v.getContext()).create();
    final ListView lvMenu = (ListView) view.findViewById(R.id.lvOptions);
    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
    tvTitle.setText(R.string.users);
    lvMenu.setAdapter(adapter);
    // The listener receives the dialog so it can cancel it once a user is picked.
    lvMenu.setOnItemClickListener(new UserSelectListener(this, dialog));
    dialog.setView(view, 0, 0, 0, 0);
    dialog.show();    
  }
}
