/*
 * Feeds the symptom list with one SymptomItem per entry of symptomNames, built once in the
 * constructor. Each row shows a label and a severity seek bar. Slider values are read from and
 * written back to symptomValues by position, so that array must be at least as long as
 * symptomNames.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

final class SymptomsAdapter extends BaseAdapter {
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    final SymptomsActivity symptomsActivity;

    public SymptomsAdapter(SymptomsActivity symptomsActivity) {
        this.symptomsActivity = symptomsActivity;
        inflater = (LayoutInflater) symptomsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < symptomsActivity.symptomNames.length; i++) {
            SymptomItem symptomItem = new SymptomItem(symptomsActivity);
            symptomItem.label = symptomsActivity.symptomNames[i];
            items.add(symptomItem);
        }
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

    public final View getView(int i, View view, ViewGroup viewGroup) {
        SymptomViewHolder symptomViewHolder;

        if (view != null) {
            // A recycled row already carries its holder as its tag, so only the bound values need
            // resetting.
            symptomViewHolder = (SymptomViewHolder) view.getTag();
        } else {
            symptomViewHolder = new SymptomViewHolder(symptomsActivity);

            view = inflater.inflate(R.layout.symptom_item, null);
            symptomViewHolder.label = (TextView) view.findViewById(R.id.tvSymptom);
            symptomViewHolder.severityBar = (SeekBar) view.findViewById(R.id.sbSymptomSevere);
            view.setTag(symptomViewHolder);
        }

        // Progress is set on every bind because a recycled bar would otherwise show the value of
        // the row it last displayed.
        symptomViewHolder.severityBar.setProgress(symptomsActivity.symptomValues[i]);
        // The seek bar's id carries the symptom position for the change listener
        symptomViewHolder.severityBar.setId(i);
        // A new listener is attached on each bind and reads the bar's id on release, so it writes
        // to whichever row the bar shows now.
        symptomViewHolder.severityBar.setOnSeekBarChangeListener(new SymptomSeekBarListener(this));
        symptomViewHolder.label.setText(((SymptomItem) items.get(i)).label);
        return view;
    }
}
