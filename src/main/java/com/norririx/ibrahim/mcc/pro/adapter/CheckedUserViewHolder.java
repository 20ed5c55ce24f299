/*
 * Caches the CheckedTextView of a recycled user row.
 */
package com.norririx.ibrahim.mcc.pro.adapter;

import android.widget.CheckedTextView;

final class CheckedUserViewHolder {
    CheckedTextView checkedText;

    CheckedUserViewHolder() {
    }
}
