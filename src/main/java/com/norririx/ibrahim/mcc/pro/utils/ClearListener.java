/*
 * Declares no methods; ClearableEditText holds a field of this type.
 */
package com.norririx.ibrahim.mcc.pro.utils;

public interface ClearListener {
}
