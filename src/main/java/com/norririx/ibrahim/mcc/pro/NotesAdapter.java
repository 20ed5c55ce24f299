/*
 * Adapts NotesActivity.notes to a list view. The constructor copies each note into a NoteRow once,
 * so later changes to activity.notes appear only after a new adapter is built. getView fills a
 * recycled or newly inflated notes_item view through the NoteViewHolder stored in its tag.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.NoteRecord;

import java.util.ArrayList;

final class NotesAdapter extends BaseAdapter {
   final NotesActivity activity;
   private ArrayList items;
   private LayoutInflater inflater;

   public NotesAdapter(NotesActivity activity) {
      super();
      this.activity = activity;
      this.items = new ArrayList();
      this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      for(int i = 0; i < activity.notes.size(); ++i) {
         NoteRow row = new NoteRow(activity);
         NoteRecord note = (NoteRecord)activity.notes.get(i);
         row.title = note.text;
         row.detail = note.createdTime;
         // With updatedTime set, the date line reads created time, " - ", updated time, for
         // example "C - U"; otherwise it is the created time alone.
         if(note.updatedTime != null) {
            row.detail = new StringBuilder(String.valueOf(row.detail)).append(" - ").append(note.updatedTime).toString();
         }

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
      NoteViewHolder holder;
      // A null convertView means there is no row to recycle, so one is inflated and its holder
      // stored in the tag; a recycled view must already carry that holder.
      if(convertView == null) {
         holder = new NoteViewHolder(this.activity);
         convertView = this.inflater.inflate(R.layout.notes_item, null);
         holder.title = (TextView)convertView.findViewById(R.id.tvNote);
         holder.dates = (TextView)convertView.findViewById(R.id.tvDates);
         convertView.setTag(holder);
      } else {
         holder = (NoteViewHolder)convertView.getTag();
      }

      NoteRow row = (NoteRow)this.items.get(position);
      holder.title.setText(row.title);
      holder.dates.setText(row.detail);
      return convertView;
   }
}
