/*
 * Opens the screen for entering a new custom symptom when a view is clicked.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class AddSymptomClickListener implements View.OnClickListener {
    final CustomSymptomsActivity activity;

    AddSymptomClickListener(CustomSymptomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), CustomSymptomsNewActivity.class);
        // Started for a result, so the symptoms activity gets request code 28 back in
        // onActivityResult when the new screen finishes.
        activity.startActivityForResult(intent, 28);
    }
}
