/*
 * Single-method callback that receives updated text as a String.
 */
package com.norririx.ibrahim.mcc.pro.utils;

public interface TextCallback {
    public void onTextUpdated(String text);
}
