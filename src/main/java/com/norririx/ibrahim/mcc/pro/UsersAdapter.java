/*
 * Feeds the users list. The constructor copies each user's name into a UserItem, and getView fills
 * rows through a UserViewHolder kept as the row's tag. The items are copied once, so later changes
 * to activity.users do not show in this adapter.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.User;

import java.util.ArrayList;

final class UsersAdapter extends BaseAdapter {
    final UsersActivity activity;
    private LayoutInflater inflater;
    private ArrayList items = new ArrayList();

    public UsersAdapter(UsersActivity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < activity.users.size(); i++) {
            UserItem it = new UserItem(activity);
            // Each element of activity.users must be a User, or this cast throws.
            it.name = ((User) activity.users.get(i)).name;
            items.add(it);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and gets a holder
        // as its tag. Otherwise, the stored holder is read back.
        if (convertView == null) {
            holder = new UserViewHolder(activity);
            convertView = inflater.inflate(R.layout.user_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.tvUser);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        holder.userName.setText(((UserItem) items.get(position)).name);
        // The name view's id is replaced with the row position.
        holder.userName.setId(position);
        return convertView;
    }
}
