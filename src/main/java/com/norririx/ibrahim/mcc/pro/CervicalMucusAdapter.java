/*
 * Supplies the rows of the cervical mucus list. The constructor pairs each string from the
 * fertility values array with the description at the same index. getView then fills a new or
 * reused row with the icon for that position, the value, the description and a check mark. The
 * check state comes from the activity's selectedMucusIndex, which CervicalMucusItemClickListener
 * sets on a tap, so rows drawn again after scrolling keep the selection.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom adapter for cervical mucus entries.
 * 
 * 
 */
final class CervicalMucusAdapter extends BaseAdapter {

  final CervicalMucusActivity activity;
  
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;
  private String[] descriptions;

  /**
   * Creates a custom adapter for cervical mucus entries.
   * 
   * @param activity
   */
  public CervicalMucusAdapter(CervicalMucusActivity activity) {
    this.activity = activity;
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Descriptions are read by the same index as values, so this array must be at least as long as
    // the values array or the loop below throws ArrayIndexOutOfBoundsException.
    descriptions = activity.getResources().getStringArray(R.array.fertility_descriptions);
    String[] values = activity.getResources().getStringArray(R.array.fertility_values);
    for (int i = 0; i < values.length; i++) {
      CervicalMucusItem item = new CervicalMucusItem(activity);
      item.value = values[i];
      item.description = descriptions[i];
      items.add(item);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getCount()
   */
  @Override
  public final int getCount() {
    return items.size();
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getItem(int)
   */
  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getItemId(int)
   */
  @Override
  public final long getItemId(int position) {
    // The id is the position, the same kind of index that selectedMucusIndex holds.
    return position;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    CervicalMucusViewHolder holder;

    // Only a new row is inflated and looked up; a recycled row brings its holder back from its
    // tag, which saves the findViewById calls.
    if (convertView == null) {
      holder = new CervicalMucusViewHolder(activity);
      convertView = inflater.inflate(R.layout.cervical_mucus_item, null);

      holder.check = convertView.findViewById(R.id.ctvCervicalMucus);
      holder.icon = convertView.findViewById(R.id.ivCervicalMucusIcon);
      holder.descriptionView = convertView.findViewById(R.id.tvCervicalMucusDesc);
      convertView.setTag(holder);
    } else {
      holder = (CervicalMucusViewHolder) convertView.getTag();
    }
    // mucusIconsLarge is indexed by list position, so it needs at least as many entries as the
    // values array.
    holder.icon.setImageResource(CervicalMucusActivity.mucusIconsLarge[position]);
    // The check is set on every bind because a recycled view may still show the check of the row
    // it held before.
    if (position != activity.selectedMucusIndex) {
      holder.check.setChecked(false);
    } else {
      holder.check.setChecked(true);
    }
    holder.check.setText(((CervicalMucusItem) items.get(position)).value);
    // This replaces the view's layout id with the position, which is why later binds reach the
    // view through the holder and not by id.
    holder.check.setId(position);
    holder.descriptionView.setText(((CervicalMucusItem) items.get(position)).description);
    return convertView;
  }
}
