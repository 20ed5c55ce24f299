/*
 * Manages the photos attached to one calendar day, whose row in the main database keeps them as a
 * comma-separated list of integer ids in imagesPath. loadPhotos parses that list into photoIds and
 * sets the gallery adapter. A camera or picked image is decoded to screen size, rotated by EXIF,
 * written through StorageBackup.savePhoto under the day text and a new id; savePhotos then writes
 * the id list back and records the change in preferences. finishWithResult reads that preference
 * to decide whether to hand the day and its photo state back to the caller.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.widget.Gallery;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PhotosActivity extends CommonActivity {
	private ImageButton cancelButton;
	private ImageButton takePhotoButton;
	private ImageButton uploadPhotoButton;
	private Gallery photoGallery;
	/**
	 * The day in milliseconds, taken from the "clicked_day" extra.
	 */
	Long selectedDay;
	/**
	 * Holds the Integer ids of the day's photos; nextPhotoId sorts it in place before each new id
	 * is appended.
	 */
	List photoIds = new ArrayList();
	/**
	 * The day formatted with LocaleHelper.displayDateFormat, passed with each id to
	 * StorageBackup.savePhoto.
	 */
	String dayText;
	/**
	 * The row loaded for the day, or null until savePhotos inserts one; savePhotos updates it
	 * whenever it is present.
	 */
	private CalendarDay dayRecord;

	/**
	 * Decodes in two passes: the first reads only the image bounds, and the second decodes with
	 * the computed sample size. Returns null when memory runs out or the EXIF data cannot be read.
	 */
	private Bitmap decodeScaledBitmap(String path) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, o);
			Display display = this.getWindowManager().getDefaultDisplay();
			int requiredHeight = display.getHeight();
			int requiredWidth = display.getWidth();
			// sample size from the image size against the display size
			final int heightRatio = Math.round((float) o.outHeight / (float) requiredWidth);
			final int widthRatio = Math.round((float) o.outWidth / (float) requiredHeight);
			int inSampleSize = 1;
			if (o.outHeight > requiredWidth || o.outWidth > requiredHeight) {
				if (o.outWidth > o.outHeight) {
					inSampleSize = heightRatio;
				} else {
					inSampleSize = widthRatio;
				}
			}  
			o.inSampleSize = inSampleSize;
			o.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, o);
			try {
				// rotate by the EXIF orientation
				ExifInterface exif = new ExifInterface(path);
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				// Any orientation other than 90, 180 or 270, including the default, gives 0
				// degrees.
				float degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90.0F : (orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180.0F : (orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270.0F : 0.0F));
				Matrix matrix = new Matrix();
				matrix.preRotate(degrees);
				// Returns a new bitmap drawn through the matrix; with 0 degrees the decoded
				// orientation is kept.
				return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}catch(OutOfMemoryError e){
			return null;
		}
	}

	/**
	 * -1 means savePhotos has never stored photos_changed_date in this user's preferences, so the
	 * activity just finishes. Otherwise day_action 30, the day and whether any photo id remains go
	 * back with RESULT_OK.
	 */
	final void finishWithResult() {
		SharedPreferences pref = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), Context.MODE_PRIVATE);
		if(pref.getLong("photos_changed_date", -1)==-1){
			finish();
		}else{
			Bundle bun = new Bundle();
			bun.putInt("day_action", 30);
			bun.putLong("clicked_day", selectedDay);
			bun.putBoolean("had_photos", hasPhotos());
			Intent intent = new Intent();
			intent.putExtras(bun);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Sorts photoIds and returns the largest id plus one, so a gap left below the largest id is
	 * not refilled. For example, [3, 1, 2] gives 4, and an empty list gives 1.
	 */
	private int nextPhotoId() {
		int nextId = 1;
		if (this.photoIds.size() > 0) {
			Collections.sort(this.photoIds);
			nextId = (Integer) this.photoIds.get(this.photoIds.size()-1) + 1; 
		}
		return nextId;
	}

	/**
	 * Joins the ids with commas, so [1, 2, 5] becomes "1,2,5" and an empty list stores an empty
	 * string.
	 */
	final void savePhotos() {
		String imagePaths = "";
		Integer id;
		Iterator it = photoIds.iterator();
		while(it.hasNext()){
			id = (Integer)it.next();
			imagePaths += id+",";
		}
		// Drops the trailing comma the loop leaves after the last id.
		if(imagePaths.length()>0)
			imagePaths = imagePaths.substring(0, imagePaths.length()-1);
		if(this.dayRecord!=null){
			this.dayRecord.imagesPath = imagePaths;
			DatabaseProvider.getMainDatabase(this.getApplicationContext()).updateDay(dayRecord);
		}else{
			dayRecord = new CalendarDay();
			dayRecord.userId = UserSession.loadUserId(getApplicationContext());
			dayRecord.date = AppUtils.toDayNumber(selectedDay);
			dayRecord.imagesPath = imagePaths;
			DatabaseProvider.getMainDatabase(this.getApplicationContext()).insertDay(dayRecord);
		}
		// photos_changed_date and had_photos mark this change for finishWithResult to check;
		// commit writes them before returning.
		SharedPreferences pref = this.getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("photos_changed_date", selectedDay);
		editor.putBoolean("had_photos", hasPhotos());
		editor.commit();
	}

	
	private boolean hasPhotos() {
		return photoIds.size()>0;
	}

	// No temp file for the camera means the external storage is not there.
	final void onTempFileUnavailable() {
		showToast(R.string.sd_card_should_be_mounted, false);
	}

	final void loadPhotos() {
		Bundle extras = this.getIntent().getExtras();
		if(extras!=null){
			this.selectedDay = extras.getLong("clicked_day");
			dayText = LocaleHelper.displayDateFormat.format(new Date(this.selectedDay));
		}
		dayRecord = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(this.selectedDay);
		// a reload after a delete starts from the stored ids only
		this.photoIds.clear();
		if(dayRecord!=null && dayRecord.imagesPath!=null){
			// Empty pieces are skipped, so an empty imagesPath yields no ids; a piece that is not
			// a number throws NumberFormatException.
			String ids[] = dayRecord.imagesPath.split(",");
			for(int i=0;i<ids.length;i++){
				if(ids[i]!=null && !ids[i].equals("")){
					int id = Integer.parseInt(ids[i]);
					this.photoIds.add(id);
				}
			}
		}
		this.photoGallery.setAdapter(new PhotosAdapter(this, this));
	}

	@Override
	public final void initContent() {
		super.initLayout(R.layout.photos, R.string.photos);
		this.cancelButton = (ImageButton)this.findViewById(R.id.btnCancel);
		this.takePhotoButton = (ImageButton) this.findViewById(R.id.btnTakePhoto);
		this.uploadPhotoButton = (ImageButton) this.findViewById(R.id.btnUploadPhoto);
		this.photoGallery = (Gallery)this.findViewById(R.id.gPhotos);
		// Called after photoGallery is bound, because loadPhotos sets its adapter.
		loadPhotos();
		this.uploadPhotoButton.setOnClickListener(new UploadPhotoClickListener(this));
		this.photoGallery.setOnItemClickListener(new PhotosItemClickListener(this));
		this.photoGallery.setOnItemLongClickListener(new PhotosItemLongClickListener(this));
		this.cancelButton.setOnClickListener(new PhotosButtonClickListener(this));
		this.takePhotoButton.setOnClickListener(new CameraClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(resultCode == RESULT_OK) {
			// Camera result: the image is read from the temp file, which is deleted only after a
			// successful save. A photo that could not be stored gets the storage message.
			if(requestCode == 31) {
				try {
					File file = StorageBackup.getTempPhotoFile();
					Bitmap bitmap = decodeScaledBitmap(file.getAbsolutePath());
					// The id is taken before saving but added to photoIds only when
					// StorageBackup.savePhoto reports success.
					int nextId = this.nextPhotoId();
					if(StorageBackup.savePhoto(bitmap, dayText, nextId)){
						this.photoIds.add(nextId);
						this.savePhotos();
						// A new adapter plus a selection on the last index shows the photo just
						// added.
						this.photoGallery.setAdapter(new PhotosAdapter(this, this));
						this.photoGallery.setSelection(this.photoIds.size()-1);
						file.delete();
					}else{
						showToast(R.string.sd_card_should_be_mounted, false);
					}
				}catch(Exception ex){
					showToast(R.string.sd_card_should_be_mounted, false);
				}
			} else if(requestCode == 43 && intent!=null) {
				try {
					Uri pictureUri = intent.getData();
					String[] pictureColumns = {MediaStore.Images.Media.DATA};
					Cursor cursor = this.getContentResolver().query(pictureUri, pictureColumns, null, null, null);
					String selectedImagePath;
					try {
						cursor.moveToFirst();
						int pathIndex = cursor.getColumnIndex(pictureColumns[0]);
						selectedImagePath = cursor.getString(pathIndex);
					} finally {
						cursor.close();
					}
					Bitmap bitmap = decodeScaledBitmap(selectedImagePath);
					int nextId = this.nextPhotoId();
					if(StorageBackup.savePhoto(bitmap, this.dayText, nextId)){
						this.photoIds.add(nextId);
						this.savePhotos();
						this.photoGallery.setAdapter(new PhotosAdapter(this, this));
						this.photoGallery.setSelection(this.photoIds.size()-1);
					}else {
						showToast(R.string.sd_card_should_be_mounted, false);
					}
				}catch(Exception e) {
					showToast(R.string.sd_card_should_be_mounted, false);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		this.finishWithResult();
	}
}
