/*
 * Lists the custom symptoms from the custom symptom database, with an empty-view text when there
 * are none. Long clicks, the new-symptom button and cancel go to listener objects built with this
 * activity. A return on request code 28 reloads the list.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

import java.util.List;

public class CustomSymptomsActivity extends CommonActivity {
    List symptoms;
    private ListView symptomList;
    private CustomSymptomsAdapter symptomAdapter;
    private ImageButton newSymptomButton;
    private ImageButton cancelButton;

    /**
     * Replaces the adapter on each call. The symptoms list is refreshed first because the adapter
     * receives only this activity.
     */
    private void loadSymptoms() {
        symptoms = DatabaseProvider.getCustomSymptomDatabase(getApplicationContext()).getAllSymptoms();
        symptomAdapter = new CustomSymptomsAdapter(this);
        symptomList.setAdapter(symptomAdapter);
    }

    @Override
    public final void initContent() {
        super.initLayout(R.layout.custom_symptoms, R.string.custom_symptoms);

        symptomList = (ListView) findViewById(R.id.lvCustomSymptoms);
        symptomList.setEmptyView(findViewById(R.id.tvEmptyList));
        newSymptomButton = (ImageButton) findViewById(R.id.btnNewSymptom);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        loadSymptoms();

        symptomList.setOnItemLongClickListener(new CustomSymptomsLongClickListener(this));
        newSymptomButton.setOnClickListener(new AddSymptomClickListener(this));
        cancelButton.setOnClickListener(new CustomSymptomsCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 28:
                // Only a result that carries an Intent triggers the reload. A null one, as on a
                // plain back press, keeps the current list.
                if (data != null)
                    loadSymptoms();
                break;
        }
    }


}
