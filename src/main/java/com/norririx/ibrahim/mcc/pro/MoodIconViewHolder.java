/*
 * Caches the icon and label views of a mood icon row so MoodIconAdapter can bind recycled rows
 * without lookups.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The holder of mood icon entry.
 * 
 */
final class MoodIconViewHolder {

  final CustomMoodNewActivity activity;

  ImageView icon;
  TextView label;
  
  MoodIconViewHolder(CustomMoodNewActivity activity) {
    this.activity = activity;
  }
}
