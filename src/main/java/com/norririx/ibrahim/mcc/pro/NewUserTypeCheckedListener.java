/*
 * Switches NewUserActivity between the email and security question sections whenever the
 * security-type radio selection changes. The section for the checked radio is shown and the other
 * one is hidden.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.RadioGroup;

final class NewUserTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
   final NewUserActivity activity;

   NewUserTypeCheckedListener(NewUserActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      if(this.activity.emailRadio.getId() == group.getCheckedRadioButtonId()) {
         // Any other checked id leaves both layouts unchanged.
         this.activity.emailLayout.setVisibility(View.VISIBLE);
         // GONE rather than INVISIBLE, so the hidden section takes no space in the layout.
         this.activity.questionLayout.setVisibility(View.GONE);
      } else if(this.activity.questionRadio.getId() == group.getCheckedRadioButtonId()) {
         this.activity.questionLayout.setVisibility(View.VISIBLE);
         this.activity.emailLayout.setVisibility(View.GONE);
      }

   }
}
