/*
 * Lets the user rate symptoms for one day. Built-in symptom names from resources are joined with
 * custom symptoms from the database into one name array, and a parallel severity array is filled
 * from that day's stored records. Both arrays go to a SymptomsAdapter for display. The save,
 * delete and cancel buttons get listeners built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.SymptomRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.Calendar;
import java.util.List;

public class SymptomsActivity extends CommonActivity {

	private ImageButton saveButton;
	private ImageButton deleteButton;
	private ImageButton cancelButton;
	private ListView symptomsList;
	private SymptomsAdapter adapter;
	/**
	 * symptomNames and symptomValues are parallel arrays indexed by symptom number. Built-in names
	 * come first and custom ones follow, so a custom symptom's number is its list position plus
	 * the built-in count.
	 */
	String[] symptomNames;
	int[] symptomValues;
	Calendar calendar = Calendar.getInstance();

	@Override
	public final void initContent() {
		super.initLayout(R.layout.symptoms, R.string.symptoms);

		symptomsList = (ListView) findViewById(R.id.lvSymptoms);
		saveButton = (ImageButton) findViewById(R.id.btnSave);
		deleteButton = (ImageButton) findViewById(R.id.btnDelete);
		cancelButton = (ImageButton) findViewById(R.id.btnCancel);

		AppUtils.showBannerAd(this);

		// isimlerin alinmasi
		String[] items =
				getResources().getStringArray(R.array.symptoms_items);
		List<CustomSymptom> customSymptoms =
				DatabaseProvider.getCustomSymptomDatabase(getApplicationContext()).getAllSymptoms();
		int csCount = customSymptoms.size();
		// With no custom symptoms, the resource array itself is used instead of a copy.
		if (csCount > 0) {
			// hazir olanlar + custom eklenenler
			symptomNames = new String[items.length + csCount];
			for (int i = 0; i < items.length; i++) {
				symptomNames[i] = items[i];
			}
			for (int i = items.length; i < items.length + csCount; i++) {
				symptomNames[i] = customSymptoms.get(i - items.length).symptomName;
			}
		} else {
			symptomNames = items;
		}
		symptomValues = new int[symptomNames.length];

		Bundle extras = getIntent().getExtras();
		// The intent must carry extras, or getExtras returns null and this call throws. A missing
		// "clicked_day" long falls back to 0.
		calendar.setTimeInMillis(extras.getLong("clicked_day"));
		List<SymptomRecord> records =
				DatabaseProvider.getSymptomRecordDatabase(getApplicationContext())
						.getSymptomsForDate(calendar.getTimeInMillis());
		if (records.size() > 0) {
			for (SymptomRecord record : records) {
				// A record whose symptom number is past the end of the current list is skipped
				// instead of throwing. Symptoms with no record keep severity 0.
				if (record.symptom < symptomValues.length) {
					symptomValues[record.symptom] = record.severe;
				}
			}
			// The delete button is made visible only when the day already has stored records.
			deleteButton.setVisibility(View.VISIBLE);
		}

		adapter = new SymptomsAdapter(this);
		symptomsList.setAdapter(adapter);

		deleteButton.setOnClickListener(new DeleteSymptomsClickListener(this));
		cancelButton.setOnClickListener(new CloseSymptomsListener(this));
		saveButton.setOnClickListener(new SaveSymptomsListener(this));
	}
}
