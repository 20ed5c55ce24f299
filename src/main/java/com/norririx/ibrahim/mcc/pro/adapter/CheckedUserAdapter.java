/*
 * Shows a list of User objects as single-choice rows, with the row of the session's current user
 * checked. Rows are recycled through CheckedUserViewHolder, so each row inflates its layout only
 * once.
 */
package com.norririx.ibrahim.mcc.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.norririx.ibrahim.mcc.pro.R;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.List;

public final class CheckedUserAdapter extends BaseAdapter {
    /**
     * Holds User elements; getView casts each one, so any other type fails there.
     */
    private List items;
    private LayoutInflater layoutInflater;

    public CheckedUserAdapter(Context c, List v) {
        this.items = v;
        this.layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CheckedUserViewHolder holder;
        if (convertView == null) {
            holder = new CheckedUserViewHolder();
            // The language_item layout's root is itself the CheckedTextView, so the inflated view
            // is cast directly.
            convertView = this.layoutInflater.inflate(R.layout.language_item, null);
            holder.checkedText = (CheckedTextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (CheckedUserViewHolder) convertView.getTag();
        }
        User user = (User) this.items.get(position);
        holder.checkedText.setText(user.name);
        // The check is reset first, because a recycled row may still be checked from the user it
        // showed before.
        holder.checkedText.setChecked(false);
        // The row is checked only when its user's id equals UserSession.getUserId().
        if (user.id == UserSession.getUserId()) {
            holder.checkedText.setChecked(true);
        }
        return convertView;
    }
}
