/*
 * Long press on a row of the UsersActivity list. It opens a custom context-menu dialog whose
 * options come from ContextMenuAdapter, and hands the pressed row's position, with the dialog, to
 * UserOptionClickListener, which later looks the user up by that position.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class UserLongClickListener implements AdapterView.OnItemLongClickListener {
    // Instance variables
    final UsersActivity owner;

    // Constructors
    UserLongClickListener(final UsersActivity userActivity) {
        owner = userActivity;
    }

    // Public methods
    @Override
    public final boolean onItemLongClick(final AdapterView parent, final View itemView, final int position, final long id) {
        final View popupView = owner.getLayoutInflater().inflate(R.layout.my_context_menu, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(itemView.getContext());
        final AlertDialog dialog = dialogBuilder.create();
        final ListView listView = (ListView) popupView.findViewById(R.id.lvOptions);
        listView.setAdapter(new ContextMenuAdapter(owner, false, true));
        listView.setOnItemClickListener(new UserOptionClickListener(this, dialog, position));
        dialog.setView(popupView, 0, 0, 0, 0);
        dialog.show();
        // Returning false reports the long click to the list view as not consumed.
        return false;
    }
}
