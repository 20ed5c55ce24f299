/*
 * Adapts NotificationsActivity.notifications to a list view. The constructor snapshots each record
 * into a NotificationRow, so changes to the activity's list appear only after a new adapter is
 * created. getView binds rows through a NotificationsViewHolder stored in the view tag.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;

import java.util.ArrayList;

final class NotificationsAdapter extends BaseAdapter {
   final NotificationsActivity activity;
   private ArrayList items;
   private LayoutInflater inflater;
   private String[] timesAgo;

   public NotificationsAdapter(NotificationsActivity activity) {
      super();
      this.activity = activity;
      this.items = new ArrayList();
      // The interval labels are loaded once per adapter and shared by every row.
      this.timesAgo = activity.getResources().getStringArray(R.array.times_ago);
      this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      for(int i = 0; i < activity.notifications.size(); ++i) {
         NotificationRow row = new NotificationRow(activity);
         NotificationRecord notification = (NotificationRecord)activity.notifications.get(i);
         row.subject = notification.subject;
         StringBuilder builder = (new StringBuilder(String.valueOf(notification.time))).append(", ");
         // timeAgo is the saved spinner position and must be a valid index into times_ago.
         // Otherwise building the adapter throws.
         String timeAgo = this.timesAgo[notification.timeAgo];
         // The second line is the time, a comma and the interval label. For example, time "08:00"
         // with timeAgo 2 shows "08:00, " followed by the third times_ago entry.
         row.time = builder.append(timeAgo).toString();
         this.items.add(row);
      }

   }

   public final int getCount() {
      return this.items.size();
   }

   public final Object getItem(int position) {
      return this.items.get(position);
   }

   public final long getItemId(int position) {
      // The row position doubles as the id, since rows carry no other identifier.
      return position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      NotificationsViewHolder holder;
      // Without a view to recycle, a notifications_item row is inflated and its holder stored in
      // the tag; a recycled view must already carry that holder.
      if(convertView == null) {
         holder = new NotificationsViewHolder(this.activity);
         convertView = this.inflater.inflate(R.layout.notifications_item, null);
         holder.subjectView = (TextView)convertView.findViewById(R.id.tvSubject);
         holder.timeView = (TextView)convertView.findViewById(R.id.tvTime);
         convertView.setTag(holder);
      } else {
         holder = (NotificationsViewHolder)convertView.getTag();
      }

      NotificationRow row = (NotificationRow)this.items.get(position);
      holder.subjectView.setText(row.subject);
      holder.timeView.setText(row.time);
      return convertView;
   }
}
