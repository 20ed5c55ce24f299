/*
 * Caches a cervical mucus row's check, icon and description views so CervicalMucusAdapter can bind
 * recycled rows without looking them up again.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The holder of cervical mucus entry.
 * 
 */
final class CervicalMucusViewHolder {
  
  final CervicalMucusActivity activity;

  CheckedTextView check;
  ImageView icon;
  TextView descriptionView;
  
  CervicalMucusViewHolder(CervicalMucusActivity activity) {
    this.activity = activity;
  }
}
