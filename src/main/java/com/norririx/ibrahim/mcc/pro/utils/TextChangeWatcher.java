/*
 * Adapts TextWatcher to TextCallback. On every edit it passes the field's full new text to the
 * listener, and the before and after hooks do nothing.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TextChangeWatcher implements TextWatcher {

    private final EditText editText;
    private final TextCallback listener;

    public TextChangeWatcher(final EditText editText, final TextCallback listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
   
      // s is the whole current text, not only the changed range, so the callback also receives the
      // remaining text after a deletion.
      this.listener.onTextUpdated(s.toString());
              
   }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
