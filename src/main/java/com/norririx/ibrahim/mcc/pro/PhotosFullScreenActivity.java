/*
 * Shows one day's photos in a full-screen SlowGallery, opened at the position given by the
 * "photo_sira_no" extra. The ids come from the imagesPath of the day's row in the main database,
 * split on commas with empty pieces skipped, into photoIds. The adapter is set before the
 * selection so that the position exists.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.os.Bundle;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.SlowGallery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhotosFullScreenActivity extends Activity {
	private SlowGallery gallery;
	List photoIds = new ArrayList();
	Calendar selectedDay = Calendar.getInstance();
	private CalendarDay dayRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_full_screen);
		gallery = (SlowGallery)findViewById(R.id.gFull);
		gallery.setOnItemClickListener(new FullScreenPhotoClickListener(this));
		Bundle extras = getIntent().getExtras();
		// A missing "photo_sira_no" extra reads as 0, the first photo.
		int selectedPhotoSiraNo = extras.getInt("photo_sira_no");
		this.selectedDay.setTimeInMillis(extras.getLong("clicked_day"));
		this.dayRecord = DatabaseProvider.getMainDatabase(this.getApplicationContext()).getDayByDate(this.selectedDay.getTimeInMillis());
		if(dayRecord!=null && dayRecord.imagesPath!=null){
			String ids[] = dayRecord.imagesPath.split(",");
			for(int i=0;i<ids.length;i++){
				if(ids[i]!=null && !ids[i].equals("")){
					int id = Integer.parseInt(ids[i]);
					this.photoIds.add(id);
				}
			}
		}
		gallery.setAdapter(new FullScreenPhotosAdapter(this, this));
		gallery.setSelection(selectedPhotoSiraNo);
	}
}
