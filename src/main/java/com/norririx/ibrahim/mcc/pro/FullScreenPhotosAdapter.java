/*
 * Supplies one ImageView per photo of the selected day to the full-screen photo view. Each bitmap
 * is loaded from StorageBackup using the day key and the id found in
 * PhotosFullScreenActivity.photoIds at that position.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

public final class FullScreenPhotosAdapter extends BaseAdapter {
    private Context context;
    private String dateKey;
    final PhotosFullScreenActivity fullScreenActivity;

    public FullScreenPhotosAdapter(PhotosFullScreenActivity fullScreenActivity, Context c) {
        this.fullScreenActivity = fullScreenActivity;
        context = c;
        // The day key is formatted once here, so a later change to selectedDay does not change
        // which day's photos are loaded.
        dateKey = LocaleHelper.displayDateFormat.format(fullScreenActivity.selectedDay.getTime());
    }

    //---returns the number of images---
    public final int getCount() {
        return fullScreenActivity.photoIds.size();
    }

    //---returns the ID of an item---
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    //---returns an ImageView view---
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView;
        }

        // The list holds boxed ids and the position indexes into it; getCount keeps every position
        // below the list's size.
        int photo_id = (Integer) fullScreenActivity.photoIds.get(position);

        Bitmap image = StorageBackup.loadPhoto(dateKey, photo_id);

        if (image != null) {
            imageView.setImageBitmap(image);

            // The position tag replaces the self tag set above only when a bitmap loaded.
            imageView.setTag(position);
        }
        return imageView;
    }
}
