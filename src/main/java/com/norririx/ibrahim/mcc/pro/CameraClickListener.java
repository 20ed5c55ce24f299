/*
 * Launches the system camera from the photos screen and tells it to write the captured image into
 * a temporary file from StorageBackup. If no such file can be had, it reports this to
 * PhotosActivity instead.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

import java.io.File;

final class CameraClickListener implements View.OnClickListener {
    final PhotosActivity photosActivity;

    CameraClickListener(PhotosActivity photosActivity) {
        this.photosActivity = photosActivity;
    }

    public final void onClick(View view) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photo_file = StorageBackup.getTempPhotoFile();

        // A null file means no camera intent is sent at all; PhotosActivity handles that case
        // through onTempFileUnavailable.
        if (photo_file != null) {
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo_file));
            photosActivity.startActivityForResult(i, 31);
        } else {
            photosActivity.onTempFileUnavailable();
        }
    }
}
