package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class UploadPhotoClickListener implements View.OnClickListener {
    final PhotosActivity photosActivity;

    UploadPhotoClickListener(PhotosActivity photosActivity) {
        this.photosActivity = photosActivity;
    }

    /**
     * Lets the user pick an image from the gallery; request code 43 identifies its result, whose
     * URI is read through the MediaStore DATA column.
     */
    public final void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        photosActivity.startActivityForResult(i, 43);
    }
}
