/*
 * Shows a custom dialog menu for a long-pressed photo. The menu lists PhotoMenuAdapter's options
 * and wires them to a PhotoMenuClickListener that knows both the pressed photo and the dialog to
 * close.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

final class PhotosItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PhotosActivity photosActivity;

    PhotosItemLongClickListener(PhotosActivity photosActivity) {
        this.photosActivity = photosActivity;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long l) {
        LayoutInflater inflater = photosActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.my_context_menu, null);

        // The dialog is created before the item listener, so the listener can be given the dialog
        // and cancel it when an option is chosen.
        final AlertDialog menuDialog = new AlertDialog.Builder(view.getContext()).create();
        ListView options = (ListView) layout.findViewById(R.id.lvOptions);
        ListAdapter adapter = new PhotoMenuAdapter(photosActivity);
        options.setAdapter(adapter);

        // the adapter stores the photo position as the item view's tag
        final int photo_index = (Integer)view.getTag();

        options.setOnItemClickListener(new PhotoMenuClickListener(this, menuDialog, photo_index));

        // Zero spacing on all four sides lets the custom layout fill the dialog.
        menuDialog.setView(layout, 0, 0, 0, 0);
        menuDialog.show();

        return false;
    }

}
