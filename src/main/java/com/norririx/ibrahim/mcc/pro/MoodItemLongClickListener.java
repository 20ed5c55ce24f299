/*
 * On a long press of a mood row, opens a dialog holding an options list; MoodMenuItemClickListener
 * receives the option clicks together with that dialog and the pressed mood record.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.MoodRecord;

final class MoodItemLongClickListener implements AdapterView.OnItemLongClickListener
{

    /**
     * @param activity Context
     */
    MoodItemLongClickListener(final MoodsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Opens the dialog.
     * @param view to show menu.
     * @param position item position. 
     */
    @Override
    public final boolean onItemLongClick(final AdapterView<?> listView, final View view, final int position, final long id)
    {
        // The pressed position indexes moodRecords directly, so that list must keep the same order
        // as the rows on screen.
        MoodRecord lMoodRecord = (MoodRecord) this.activity.moodRecords.get(position);
        View lContextMenu = this.activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);
        final AlertDialog lContextMenuDialog = new AlertDialog.Builder(view.getContext()).create();
        ListView lOptionsList = (ListView) lContextMenu.findViewById(R.id.lvOptions);
        lOptionsList.setAdapter(new ContextMenuAdapter(this.activity,true,true));
        lOptionsList.setOnItemClickListener(new MoodMenuItemClickListener(this,lContextMenuDialog,lMoodRecord));
        // Zero spacing on all four sides lets the custom menu view fill the dialog.
        lContextMenuDialog.setView(lContextMenu,0,0,0,0);
        lContextMenuDialog.show();
        // Returning false reports the long click as not consumed.
        return false;
    }
    
    final MoodsActivity activity;
}
