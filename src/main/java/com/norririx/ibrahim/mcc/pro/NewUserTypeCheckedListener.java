package com.norririx.ibrahim.mcc.pro;

import android.widget.RadioGroup;

/**
 * Shows only the input block for the chosen recovery type.
 */
final class NewUserTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
   final NewUserActivity activity;

   NewUserTypeCheckedListener(NewUserActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      if(this.activity.emailRadio.getId() == group.getCheckedRadioButtonId()) {
         // 0 is View.VISIBLE and 8 is View.GONE. Any other checked id leaves both layouts
         // unchanged.
         this.activity.emailLayout.setVisibility(0);
         this.activity.questionLayout.setVisibility(8);
      } else if(this.activity.questionRadio.getId() == group.getCheckedRadioButtonId()) {
         this.activity.questionLayout.setVisibility(0);
         this.activity.emailLayout.setVisibility(8);
      }

   }
}
