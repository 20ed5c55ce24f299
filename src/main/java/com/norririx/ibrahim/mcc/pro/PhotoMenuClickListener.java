/*
 * Acts on a choice from a photo's long-press menu: position 0 deletes the photo and any other
 * position shares it. The photo is found through photo_index, the grid position captured when the
 * menu opened, which picks its id out of PhotosActivity.photoIds.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

final class PhotoMenuClickListener implements AdapterView.OnItemClickListener {
    final PhotosItemLongClickListener outerListener;
    private final AlertDialog dialog;
    private final int photo_index;

    PhotoMenuClickListener(PhotosItemLongClickListener outerListener, AlertDialog menuDialog, int photo_index) {
        this.outerListener = outerListener;
        dialog = menuDialog;
        this.photo_index = photo_index;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        dialog.cancel();

        int photo_id = (Integer) outerListener.photosActivity.photoIds.get(photo_index);

        if (position == 0) {
            // The photo is loaded first, and deletion is tried only if it loads; if either the
            // load or the delete fails, the list is left as it was.
            Bitmap photo = StorageBackup.loadPhoto(outerListener.photosActivity.dayText, photo_id);
            if (photo != null) {
                boolean success = StorageBackup.deletePhoto(outerListener.photosActivity.dayText, photo_id);
                if (success) {
                    // With an int argument, remove drops the entry at that index rather than the
                    // id value. The ids are then saved and the grid reloaded, in that order.
                    outerListener.photosActivity.photoIds.remove(photo_index);
                    outerListener.photosActivity.savePhotos();
                    outerListener.photosActivity.loadPhotos();
                }
            }
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            Uri uri = Uri.parse("file:///" + StorageBackup.getPhotoPath(outerListener.photosActivity.dayText, photo_id));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            outerListener.photosActivity.startActivity(Intent.createChooser(shareIntent, outerListener.photosActivity.getString(R.string.share_with_your_friends)));
        }
    }

}
