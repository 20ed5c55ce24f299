/*
 * Form for entering a new custom symptom or editing an existing one. Save and close are handled by
 * listener objects built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;

public class CustomSymptomsNewActivity extends CommonActivity {
    /**
     * -1 means a new symptom. Otherwise it holds the "symptom_id" extra of the symptom being
     * edited.
     */
    int symptomId = -1;
    ClearableEditText symptomDescEdit;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private View.OnClickListener saveListener;

    @Override
    public final void initContent() {
        super.initLayout(R.layout.custom_symptoms_new, R.string.custom_symptom);

        saveButton = (ImageButton) findViewById(R.id.btnSave);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        symptomDescEdit = (ClearableEditText) findViewById(R.id.etSymptomDesc);

        Bundle bn = getIntent().getExtras();

        if (bn != null) {
            symptomId = bn.getInt("symptom_id", -1);
            if (symptomId != -1) {
                // The text to edit comes from the "symptom_name" extra, not from the database, so
                // the caller has to pass both extras.
                symptomDescEdit.setText(bn.getString("symptom_name"));
                symptomDescEdit.setSelection(symptomDescEdit.getText().length());
            }
        }


        saveListener = new SaveSymptomClickListener(this);

        saveButton.setOnClickListener(saveListener);
        cancelButton.setOnClickListener(new NewSymptomCloseListener(this));
    }




}
