/*
 * Saves the custom symptom typed on the entry screen. It rejects an empty name, then either
 * inserts a new symptom under the id from nextSymptomId or updates the one being edited. Finally
 * it returns RESULT_OK and closes the screen.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class SaveSymptomClickListener implements View.OnClickListener {
    final CustomSymptomsNewActivity activity;

    SaveSymptomClickListener(CustomSymptomsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String symptomName = this.activity.symptomDescEdit.getText().toString();
        // Only the exact empty string is rejected; a name made only of spaces is saved as typed.
        if (symptomName != null) {
            if (symptomName.equals("")) {
                this.activity.symptomDescEdit.setError(this.activity.getString(R.string.empty_symptom_name));
                return;
            }
        } else {
            this.activity.symptomDescEdit.setError(this.activity.getString(R.string.empty_symptom_name));
            return;
        }

        CustomSymptom customSymptom = new CustomSymptom();
        // The record always belongs to the session's current user.
        customSymptom.userId = UserSession.loadUserId(this.activity.getApplicationContext());
        // A symptomId of -1 marks a new symptom; any other value is the id of the symptom being
        // edited, and that record is overwritten.
        if (this.activity.symptomId == -1) {
            customSymptom.symptomId = DatabaseProvider.getCustomSymptomDatabase(this.activity.getApplicationContext()).nextSymptomId();

            customSymptom.symptomName = symptomName;
            DatabaseProvider.getCustomSymptomDatabase(this.activity.getApplicationContext()).insertSymptom(customSymptom);
        } else {
            customSymptom.symptomId = this.activity.symptomId;
            customSymptom.symptomName = symptomName;
            DatabaseProvider.getCustomSymptomDatabase(this.activity.getApplicationContext()).updateSymptom(customSymptom);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result carries an empty bundle; only the RESULT_OK code tells the caller that a save
        // happened.
        intent.putExtras(bundle);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
