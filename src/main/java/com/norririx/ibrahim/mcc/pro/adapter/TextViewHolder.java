/*
 * Caches the tvItem text view of a recycled list row.
 */
package com.norririx.ibrahim.mcc.pro.adapter;

import android.widget.TextView;

final class TextViewHolder {
    TextView text;

    TextViewHolder() {
    }
}
