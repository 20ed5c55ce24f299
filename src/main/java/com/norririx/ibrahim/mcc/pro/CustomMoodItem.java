package com.norririx.ibrahim.mcc.pro;

/**
 * A custom mood entry.
 * 
 */
final class CustomMoodItem {

  final CustomMoodActivity activity;
  
  /**
   * Index into CustomMoodNewActivity.faceIcons, copied from the Mood's icon.
   */
  int iconIndex;
  String name;
  
  CustomMoodItem(CustomMoodActivity activity) {
    this.activity = activity;
  }
}
