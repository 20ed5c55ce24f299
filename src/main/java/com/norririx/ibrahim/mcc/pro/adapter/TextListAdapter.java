/*
 * Shows a string array in a list, one row per entry, using the my_list_view_item layout. The
 * TextView found once per inflated row is cached in a TextViewHolder and reused when the row is
 * recycled.
 */
package com.norririx.ibrahim.mcc.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.R;

public final class TextListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;

    public TextListAdapter(Context c, String[] v) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = v;
    }

    public final int getCount() {
        // The count is the array length, so an empty array gives an empty list.
        return this.items.length;
    }

    public final Object getItem(int position) {
        return this.items[position];
    }

    public final long getItemId(int position) {
        // Each id is simply the row's position.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            holder = new TextViewHolder();
            convertView = this.inflater.inflate(R.layout.my_list_view_item, null);
            // The lookup runs only when a row is inflated; recycled rows reuse the stored view.
            holder.text = (TextView) convertView.findViewById(R.id.tvItem);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        holder.text.setText(this.items[position]);
        return convertView;
    }
}
