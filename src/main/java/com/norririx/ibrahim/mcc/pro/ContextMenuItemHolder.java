/*
 * Caches the label and icon views of one inflated menu row, so PhotoMenuAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.ImageView;
import android.widget.TextView;

final class ContextMenuItemHolder {
    final PhotosActivity photosActivity;

    TextView label;
    ImageView icon;

    ContextMenuItemHolder(PhotosActivity photosActivity) {
        this.photosActivity = photosActivity;
    }
}
