/*
 * Caches the label and icon views of one context menu row so a recycled row is bound again without
 * new lookups.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The holder of context menu option.
 * 
 */
final class ContextMenuViewHolder {

  final CommonActivity activity;
  
  TextView label;
  ImageView icon;
  
  ContextMenuViewHolder(CommonActivity activity) {
    this.activity = activity;
  }
}
