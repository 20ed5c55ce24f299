/*
 * Shows the languages from the R.array.languages string array, each with a flag on the left and
 * the theme's single-choice indicator on the right. Row views are recycled through
 * LanguageViewHolder, which keeps the text view and the indicator drawable. The row position
 * indexes both the labels and the flag table, so the two must stay in the same order.
 */
package com.norririx.ibrahim.mcc.pro.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.norririx.ibrahim.mcc.pro.R;

public final class LanguageAdapter extends BaseAdapter {
    /**
     * Parallel to the languages string array: position i pairs label i with drawable i. The 33
     * entries must cover every label, or getView throws ArrayIndexOutOfBoundsException, for
     * example at position 33 of a 34-entry array.
     */
    private int[] drawableIds = new int[]{R.drawable.lang_turkish, R.drawable.lang_english, R.drawable.lang_arabic, R.drawable.lang_german, R.drawable.lang_russian, R.drawable.lang_italian, R.drawable.lang_french, R.drawable.lang_spanish, R.drawable.lang_persian, R.drawable.lang_portuguese, R.drawable.lang_dutch, R.drawable.lang_swedish, R.drawable.lang_korean, R.drawable.lang_malaysian, R.drawable.lang_indonesian, R.drawable.lang_norwegian, R.drawable.lang_polish, R.drawable.lang_romanian, R.drawable.lang_thai, R.drawable.lang_vietnam, R.drawable.lang_ukraine, R.drawable.lang_bulgarian, R.drawable.lang_chinies, R.drawable.lang_japan, R.drawable.lang_danish, R.drawable.lang_finnish, R.drawable.lang_serbian, R.drawable.lang_slovak, R.drawable.lang_slovenia, R.drawable.lang_greek, R.drawable.lang_israel, R.drawable.lang_croatian, R.drawable.lang_czech};
    private Context context;
    private LayoutInflater inflater;
    private String[] labels;

    public LanguageAdapter(Context c) {
        this.context = c;
        this.labels = c.getResources().getStringArray(R.array.languages);
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        // The count comes from the labels, not from the drawable table.
        return this.labels.length;
    }

    public final Object getItem(int position) {
        return this.labels[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        LanguageViewHolder holder;
        if (convertView == null) {
            holder = new LanguageViewHolder();
            convertView = this.inflater.inflate(R.layout.language_item, null);
            holder.checkedText = (CheckedTextView) convertView;
            // The indicator is taken from the current theme's listChoiceIndicatorSingle attribute,
            // so it matches the platform's radio-button look.
            int[] attrsChecked = new int[]{android.R.attr.listChoiceIndicatorSingle};
            TypedArray styled = this.context.getTheme().obtainStyledAttributes(attrsChecked);
            // The indicator is resolved once per inflated row and kept in its holder, so recycled
            // rows reuse it.
            holder.indicator = styled.getDrawable(0);
            // A TypedArray must be recycled after use.
            styled.recycle();
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }
        String label = this.labels[position];
        holder.checkedText.setText(label);
        // The flag goes on the left and the cached indicator on the right; the top and bottom are
        // left empty.
        holder.checkedText.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(this.drawableIds[position]), null, holder.indicator, null);
        return convertView;
    }
}
