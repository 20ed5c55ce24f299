/*
 * One mood icon choice, holding the drawable resource id taken from faceIcons.
 */
package com.norririx.ibrahim.mcc.pro;

/**
 * A mood icon entry.
 * 
 */
final class MoodIconItem {

  final CustomMoodNewActivity activity;
  
  int iconResId;
  
  MoodIconItem(CustomMoodNewActivity activity) {
    this.activity = activity;
  }
}
