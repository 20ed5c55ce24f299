/*
 * Feeds the photo grid of PhotosActivity with one ImageView per entry of photoIds. Each bitmap is
 * loaded from StorageBackup using the activity's dayText and that entry's id.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

public final class PhotosAdapter extends BaseAdapter {
    private Context context;
    final PhotosActivity photosActivity;

    public PhotosAdapter(PhotosActivity photosActivity, Context c) {
        this.photosActivity = photosActivity;
        context = c;
    }

    //---returns the number of images---
    public final int getCount() {
        return photosActivity.photoIds.size();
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

        // Each position indexes photoIds, so position 2 shows the third stored id.
        int photo_id = (Integer) photosActivity.photoIds.get(position);

        Bitmap image = StorageBackup.loadPhoto(photosActivity.dayText, photo_id);

        // The position tag is set on every bind; PhotosItemLongClickListener reads it back as an
        // Integer to find which photo was pressed.
        imageView.setTag(position);
        if (image != null) {
            imageView.setImageBitmap(image);
        } else {
            // a reused cell drops the picture it showed for another photo
            imageView.setImageDrawable(null);
        }

        return imageView;
    }
}
