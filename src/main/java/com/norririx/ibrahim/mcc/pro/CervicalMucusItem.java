/*
 * Holds one row of the cervical mucus list: a value string and its description.
 */
package com.norririx.ibrahim.mcc.pro;

/**
 * A cervical mucus entry.
 * 
 */
final class CervicalMucusItem {
  
  final CervicalMucusActivity activity;

  String value;
  String description;
  
  CervicalMucusItem(CervicalMucusActivity activity) {
    this.activity = activity;
  }
}
