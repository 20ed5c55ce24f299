/*
 * Opens a tapped photo in PhotosFullScreenActivity, passing the grid position under photo_sira_no
 * and the selected day under clicked_day.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PhotosItemClickListener implements AdapterView.OnItemClickListener {
    final PhotosActivity photosActivity;

    PhotosItemClickListener(PhotosActivity photosActivity) {
        this.photosActivity = photosActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent(photosActivity.getApplicationContext(), PhotosFullScreenActivity.class);
        intent.putExtra("photo_sira_no", position);
        intent.putExtra("clicked_day", photosActivity.selectedDay);

        // Request code 32 lets PhotosActivity recognise the return from the full-screen view.
        photosActivity.startActivityForResult(intent, 32);
    }
}
