/*
 * Backs the custom symptoms list. The constructor copies each symptom name from the activity's
 * symptoms list into row items. getView then binds those names into recycled rows, using a view
 * holder stored as each row's tag. The copy is taken once, so later changes to the activity's list
 * appear only in a newly built adapter.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;

import java.util.ArrayList;

final class CustomSymptomsAdapter extends BaseAdapter {
    final CustomSymptomsActivity activity;
    private LayoutInflater inflater;
    private ArrayList items;

    public CustomSymptomsAdapter(CustomSymptomsActivity activity) {
        super();

        this.items = new ArrayList();
        this.activity = activity;

        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every element of activity.symptoms must be a CustomSymptom, or the cast below throws.
        for (int i = 0; i < activity.symptoms.size(); ++i) {
            CustomSymptomItem item = new CustomSymptomItem(activity);
            item.symptomName = ((CustomSymptom) activity.symptoms.get(i)).symptomName;
            this.items.add(item);
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CustomSymptomsViewHolder holder;

        // A row view is inflated only when there is none to recycle; its holder is kept as the tag
        // so a recycled row needs no further findViewById calls.
        if (convertView == null) {
            holder = new CustomSymptomsViewHolder(this.activity);

            convertView = this.inflater.inflate(R.layout.custom_symptoms_item, null);
            holder.symptomText = (TextView) convertView.findViewById(R.id.tvCS);
            convertView.setTag(holder);
        } else {
            holder = (CustomSymptomsViewHolder) convertView.getTag();
        }

        holder.symptomText.setText(((CustomSymptomItem) this.items.get(position)).symptomName);
        // The text view's id is replaced by the row position on each bind.
        holder.symptomText.setId(position);

        return convertView;
    }
}
