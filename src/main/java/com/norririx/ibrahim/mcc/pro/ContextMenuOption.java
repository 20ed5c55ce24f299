/*
 * One context menu entry: its label and a type, where ContextMenuAdapter treats type 0 as Edit and
 * any other value as Delete.
 */
package com.norririx.ibrahim.mcc.pro;

/**
 * Context menu option.
 * 
 * 
 */
final class ContextMenuOption {
  
  final CommonActivity activity;

  String label;
  int type;
  
  public ContextMenuOption(CommonActivity activity, String label, int type) {
    this.activity = activity;
    this.label = label;
    this.type = type;
  }
}
