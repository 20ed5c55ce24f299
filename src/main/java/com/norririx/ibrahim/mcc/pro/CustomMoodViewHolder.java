/*
 * Caches the icon and label views of a custom mood row so CustomMoodAdapter can bind recycled rows
 * directly.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The holder of custom mood entry.
 * 
 */
final class CustomMoodViewHolder {

  final CustomMoodActivity activity;

  ImageView icon;
  TextView label;
  
  CustomMoodViewHolder(CustomMoodActivity activity) {
    this.activity = activity;
  }
}
