/*
 * Lets the user record a pregnancy test result for the day in the "clicked_day" extra. initContent
 * loads that day's row from the main database, keeps any stored result in savedResult and shows
 * the delete button only when a result exists. It then wires the results list and the save, delete
 * and cancel listeners, each of which is given this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.Calendar;

public class PregnancyActivity extends CommonActivity {
	private ListView resultsList;
	private AdapterView.OnItemClickListener itemClickListener;
	private PregnancyResultsAdapter adapter;
	static int resultIcons[] = {R.drawable.pregnancy_positive32_32, R.drawable.pregnancy_negative32_32};
	private ImageButton saveButton;
	private ImageButton deleteButton;
	private ImageButton cancelButton;
	Calendar selectedDay = Calendar.getInstance();
	CalendarDay dayRecord;
	/**
	 * -1 means no stored result; otherwise it holds the row's pregnancy value.
	 */
	int savedResult = -1;
	
	@Override
	public final void initContent() {
		super.initLayout(R.layout.pregnancy_layout, R.string.pregnancy_test);
		this.resultsList = (ListView) this.findViewById(R.id.lvPregnancy);
		this.saveButton = (ImageButton) this.findViewById(R.id.btnSave);
		this.deleteButton = (ImageButton) this.findViewById(R.id.btnDelete);
		this.cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);
		AppUtils.showBannerAd(this);
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, selectedDay keeps the current time from Calendar.getInstance.
		if(bundle!=null){
			this.selectedDay.setTimeInMillis(bundle.getLong("clicked_day"));
		}
		dayRecord = DatabaseProvider.getMainDatabase(this.getApplicationContext()).getDayByDate(this.selectedDay.getTimeInMillis());
		// A pregnancy value of -1 in the row counts as no result, so the delete button keeps its
		// layout visibility.
		if(dayRecord!=null && dayRecord.pregnancy!=-1){
			this.savedResult = dayRecord.pregnancy;
			this.deleteButton.setVisibility(View.VISIBLE);
		}
		this.adapter = new PregnancyResultsAdapter(this);
		this.resultsList.setAdapter(this.adapter);
		this.itemClickListener = new PregnancyResultClickListener(this);
		this.resultsList.setOnItemClickListener(this.itemClickListener);
		this.saveButton.setOnClickListener(new PregnancySaveClickListener(this));
		this.deleteButton.setOnClickListener(new PregnancyDeleteClickListener(this));
		this.cancelButton.setOnClickListener(new PregnancyCancelClickListener(this));
	}
}
