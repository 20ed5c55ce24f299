/*
 * Backs the two-row long-press menu shown for a photo: a Delete row and a Share row, built once in
 * the constructor from string resources. For a new row, getView inflates my_context_menu_item,
 * caches its views in a ContextMenuItemHolder kept as the row's tag, and reuses that holder when
 * the row is recycled.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class PhotoMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items = new ArrayList();
    final PhotosActivity photosActivity;

    public PhotoMenuAdapter(PhotosActivity photosActivity) {
        this.photosActivity = photosActivity;
        inflater = (LayoutInflater) photosActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String delete_title = photosActivity.getString(R.string.delete);
        String share_title = photosActivity.getString(R.string.share_with_your_friends);

        /* Order must match the positions handled in PhotoMenuClickListener */
        items.add(new ContextMenuItem(photosActivity, delete_title, 0));
        items.add(new ContextMenuItem(photosActivity, share_title, 1));
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ContextMenuItemHolder holder;

        if (convertView == null) {
            holder = new ContextMenuItemHolder(photosActivity);

            convertView = inflater.inflate(R.layout.my_context_menu_item, null);

            holder.label = (TextView) convertView.findViewById(R.id.tvOpt);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);

            // The holder travels with the view as its tag, which is how the else branch finds the
            // cached views again.
            convertView.setTag(holder);
        } else {
            holder = (ContextMenuItemHolder) convertView.getTag();
        }

        ContextMenuItem item = (ContextMenuItem) items.get(position);
        holder.label.setText(item.text);

        // Type 0 gets the remove icon; every other type gets the share icon.
        if (item.iconType == 0) {
            holder.icon.setImageResource(R.drawable.remove16_16);
        } else {
            holder.icon.setImageResource(R.drawable.share16_16);
        }

        // The label's id is set to the row position, for example 1 for the Share row.
        holder.label.setId(position);

        return convertView;
    }
}
