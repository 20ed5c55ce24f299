/*
 * Item click handler that closes the full-screen photo activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;

final class FullScreenPhotoClickListener implements AdapterView.OnItemClickListener {
    /**
     * The activity that finishes on a tap.
     */
    final PhotosFullScreenActivity fullScreenActivity;

    FullScreenPhotoClickListener(PhotosFullScreenActivity fullScreenActivity) {
        this.fullScreenActivity = fullScreenActivity;
    }

    /**
     * Any tap on a full-screen item closes the viewer.
     */
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Position and id are ignored, so every item closes the screen in the same way.
        fullScreenActivity.finish();
    }
}
