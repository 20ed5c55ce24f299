/*
 * Builds list rows for the custom moods. The constructor copies the name and icon index of each
 * Mood in the activity's moods list into a CustomMoodItem. getView binds a new or reused row with
 * that name and the face icon the index picks. The copy is taken once, so changes to the moods
 * list after construction show only in a newly made adapter.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.Mood;

import java.util.ArrayList;

/**
 * Custom adapter for custom mood entries.
 * 
 */
final class CustomMoodAdapter extends BaseAdapter {

  final CustomMoodActivity activity;
  
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;

  /**
   * Creates a custom adapter for custom mood entries.
   * 
   * @param activity
   */
  public CustomMoodAdapter(CustomMoodActivity activity) {
    this.activity = activity;
    this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Items follow the order of activity.moods, so list position n matches moods.get(n), which
    // CustomMoodLongClickListener relies on.
    for (int i = 0; i < this.activity.moods.size(); i++) {
      CustomMoodItem item = new CustomMoodItem(activity);
      Mood mood = (Mood) this.activity.moods.get(i);
      item.name = mood.name;
      // icon indexes CustomMoodNewActivity.faceIcons and must be within that array's range.
      item.iconIndex = mood.icon;
      this.items.add(item);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getCount()
   */
  @Override
  public final int getCount() {
    return this.items.size();
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getItem(int)
   */
  @Override
  public final Object getItem(int position) {
    return this.items.get(position);
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getItemId(int)
   */
  @Override
  public final long getItemId(int position) {
    return position;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    CustomMoodViewHolder holder;

    // A new row is inflated and its views are cached in a holder kept as the row's tag; a recycled
    // row reuses that holder.
    if (convertView == null) {
      holder = new CustomMoodViewHolder(this.activity);
      convertView = this.inflater.inflate(R.layout.custom_mood_item, null);

      holder.label = convertView.findViewById(R.id.tvCustomMood);
      holder.icon = convertView.findViewById(R.id.ivCustomMood);
      convertView.setTag(holder);
    } else {
      holder = (CustomMoodViewHolder) convertView.getTag();
    }
    CustomMoodItem item = (CustomMoodItem) this.items.get(position);
    holder.label.setText(item.name);
    // The label's id is overwritten with the position; the holder keeps the reference, so binding
    // again doesn't need the layout id.
    holder.label.setId(position);
    // For example, a Mood saved with icon 2 shows faceIcons[2].
    holder.icon.setImageResource(CustomMoodNewActivity.faceIcons[item.iconIndex]);
    return convertView;
  }
}
