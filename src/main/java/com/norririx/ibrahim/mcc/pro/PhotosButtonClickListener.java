/*
 * Closes the photos screen through PhotosActivity.finishWithResult when its button is clicked, so
 * the caller receives the activity's result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class PhotosButtonClickListener implements View.OnClickListener {
    final PhotosActivity photosActivity;

    PhotosButtonClickListener(PhotosActivity photosActivity) {
        this.photosActivity = photosActivity;
    }

    public final void onClick(View view) {
        photosActivity.finishWithResult();
    }
}
