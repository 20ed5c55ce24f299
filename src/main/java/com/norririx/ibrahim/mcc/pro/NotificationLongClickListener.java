/*
 * On a long press in the notifications list, shows an option dialog for the notification at that
 * position. The dialog uses the my_context_menu layout filled by ContextMenuAdapter. The choice
 * goes to NotificationMenuItemClickListener together with the dialog to close and the record to
 * act on.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;

final class NotificationLongClickListener implements AdapterView.OnItemLongClickListener {
   final NotificationsActivity activity;

   NotificationLongClickListener(NotificationsActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
      // position indexes activity.notifications directly, so the list rows must follow that list's
      // order.
      NotificationRecord notification = (NotificationRecord)this.activity.notifications.get(position);
      View menuView = this.activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);
      AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
      ListView options = (ListView)menuView.findViewById(R.id.lvOptions);
      options.setAdapter(new ContextMenuAdapter(this.activity, true, true));
      options.setOnItemClickListener(new NotificationMenuItemClickListener(this, dialog, notification));
      dialog.setView(menuView, 0, 0, 0, 0);
      dialog.show();
      return false;
   }
}
