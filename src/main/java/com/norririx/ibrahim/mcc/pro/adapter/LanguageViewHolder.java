/*
 * Caches a language row's text view and its single-choice indicator drawable.
 */
package com.norririx.ibrahim.mcc.pro.adapter;

import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

final class LanguageViewHolder {
    CheckedTextView checkedText;
    Drawable indicator;

    LanguageViewHolder() {
    }
}
