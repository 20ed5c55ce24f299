/*
 * Feeds the icon choices for a custom mood: one MoodIconItem per entry of
 * CustomMoodNewActivity.faceIcons, in array order, with getView showing that entry's drawable. It
 * extends SimpleAdapter but overrides count, item, id and view, so the data, from and to passed to
 * the constructor don't decide what is shown.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom adapter for mood icons.
 * 
 */
final class MoodIconAdapter extends SimpleAdapter {

  final CustomMoodNewActivity activity;
  
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;

  public MoodIconAdapter(CustomMoodNewActivity activity, Context context, List data,
      String[] from, int[] to) {
    super(context, data, R.layout.custom_mood_icon_item, from, to);
    this.activity = activity;
    this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Position n holds faceIcons[n], the same index CustomMoodAdapter uses when it reads faceIcons
    // by a Mood's icon.
    for (int i = 0; i < CustomMoodNewActivity.faceIcons.length; i++) {
      MoodIconItem item = new MoodIconItem(activity);
      item.iconResId = CustomMoodNewActivity.faceIcons[i];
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
    MoodIconViewHolder holder;

    // Only a new row is inflated; a recycled one brings its holder back from its tag.
    if (convertView == null) {
      holder = new MoodIconViewHolder(this.activity);
      convertView = this.inflater.inflate(R.layout.custom_mood_icon_item, null);

      holder.icon = convertView.findViewById(R.id.ivCustomMoodIcon);
      holder.label = convertView.findViewById(R.id.tvCustomMoodIcon);
      convertView.setTag(holder);
    } else {
      holder = (MoodIconViewHolder) convertView.getTag();
    }

    holder.icon.setImageResource(((MoodIconItem) this.items.get(position)).iconResId);
    return convertView;
  }
}
