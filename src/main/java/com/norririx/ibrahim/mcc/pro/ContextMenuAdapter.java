package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom adapter for context menu options.
 * 
 */
final class ContextMenuAdapter extends BaseAdapter {

  final CommonActivity activity;
  
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;  

  /**
   * Creates a custom adapter for context menu.
   * 
   * @param activity
   * @param withEdit boolean indicating if Edit can be done
   * @param withDelete boolean indicating if Delete can be done
   */
  public ContextMenuAdapter(CommonActivity activity, boolean withEdit, boolean withDelete) {
    this.activity = activity;
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // context_menu_options must hold the Edit label at index 0 and the Delete label at index 1.
    String[] labels = activity.getResources().getStringArray(R.array.context_menu_options);

    // Options are added in Edit, Delete order. With only Delete enabled it sits at position 0
    // while keeping type 1, so listeners that test position must account for this.
    if (withEdit) {
      items.add(new ContextMenuOption(activity, labels[0], 0));
    }
    if (withDelete) {
      items.add(new ContextMenuOption(activity, labels[1], 1));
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
    // Ids are positions, not option types.
    return position;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ContextMenuViewHolder holder;

    if (convertView == null) {
      holder = new ContextMenuViewHolder(activity);
      // Inflated without a parent. The holder is cached in the tag and reused for recycled rows.
      convertView = inflater.inflate(R.layout.my_context_menu_item, null);

      holder.label = convertView.findViewById(R.id.tvOpt);
      holder.icon = convertView.findViewById(R.id.ivIcon);
      convertView.setTag(holder);
    } else {
      holder = (ContextMenuViewHolder) convertView.getTag();
    }

    // The option is read fresh on every call, because a recycled row may have shown the other
    // option.
    ContextMenuOption option = ((ContextMenuOption) items.get(position)); 
    holder.label.setText(option.label);
    // Type 0 is Edit, anything else is Delete
    if (option.type == 0) {
      holder.icon.setImageResource(R.drawable.edit16_16);
    }
    else {
      holder.icon.setImageResource(R.drawable.remove16_16);
    }
    // The label's id becomes the position; the holder keeps the reference, so
    // findViewById(R.id.tvOpt) no longer finds it.
    holder.label.setId(position);
    return convertView;
  }
}
