/*
 * Lists the pregnancy result options from the pregnancy_options string array. Each row shows an
 * icon from PregnancyActivity.resultIcons at the same index, and a check mark set only on the row
 * whose position equals savedResult. Rows are inflated from pregnancy_item, and their views are
 * cached in a PregnancyOptionHolder kept as the row's tag.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.ArrayList;

final class PregnancyResultsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList options = new ArrayList();
    final PregnancyActivity pregnancyActivity;

    public PregnancyResultsAdapter(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
        inflater = (LayoutInflater) pregnancyActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String[] option_list = pregnancyActivity.getResources().getStringArray(R.array.pregnancy_options);

        // One option is made per array entry, in array order, so list positions match the array
        // indexes.
        for (int i = 0; i < option_list.length; i++) {
            PregnancyOption option = new PregnancyOption(pregnancyActivity);
            option.label = option_list[i];
            options.add(option);
        }
    }

    public final int getCount() {
        return options.size();
    }

    public final Object getItem(int i) {
        return options.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        PregnancyOptionHolder holder;

        if (convertView == null) {
            holder = new PregnancyOptionHolder(pregnancyActivity);
            convertView = inflater.inflate(R.layout.pregnancy_item, null);

            holder.checkbox = (CheckedTextView) convertView.findViewById(R.id.ctvPregnancy);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);

            convertView.setTag(holder);
        } else {
            holder = (PregnancyOptionHolder) convertView.getTag();
        }

        // resultIcons needs at least as many entries as the string array, or a row past its end
        // throws ArrayIndexOutOfBoundsException.
        holder.icon.setImageResource(PregnancyActivity.resultIcons[position]);

        // Both branches are needed because a recycled row may still show the check mark of the row
        // it held before.
        if (position != pregnancyActivity.savedResult) {
            holder.checkbox.setChecked(false);
        } else {
            holder.checkbox.setChecked(true);
        }

        PregnancyOption option = (PregnancyOption) options.get(position);

        holder.checkbox.setText(option.label);


        holder.checkbox.setId(position);

        return convertView;
    }
}
