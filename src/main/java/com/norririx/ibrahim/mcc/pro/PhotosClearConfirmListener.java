/*
 * Deletes the photos of the day shown in CalendarDayActivity once the user confirms. The images
 * are removed from storage, the record's image path is cleared and saved, and the caller gets a
 * result before the activity finishes. Nothing is deleted when the day has no record or no image
 * path.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

final class PhotosClearConfirmListener implements View.OnClickListener {
    final PhotosClearLongClickListener parent;
    private final AlertDialog dialog;

    PhotosClearConfirmListener(PhotosClearLongClickListener dayClearLongClickListener, AlertDialog alertDialog) {
        this.parent = dayClearLongClickListener;
        this.dialog = alertDialog;
    }

    public final void onClick(View v) {
        // The dialog closes on every press, even when there are no photos and the activity stays
        // open.
        this.dialog.cancel();
        // A null record or a blank imagesPath skips the deletion, the update and the result.
        if (this.parent.activity.currentDayRecord != null && AppUtils.isNotBlank(this.parent.activity.currentDayRecord.imagesPath)) {
            // Photos are located by the day's date written with LocaleHelper.displayDateFormat,
            // the same format CalendarDay parses its date key with.
            StorageBackup.deletePhotos(LocaleHelper.displayDateFormat.format(this.parent.activity.calendar.getTime()));
            // An empty path makes later isNotBlank checks false, so a second confirmation does
            // nothing.
            this.parent.activity.currentDayRecord.imagesPath = "";
            DatabaseProvider.getMainDatabase(this.parent.activity.getApplicationContext()).updateDay(this.parent.activity.currentDayRecord);
            Bundle bundle = new Bundle();
            bundle.putInt("day_action", 30);
            bundle.putLong("clicked_day", this.parent.activity.calendar.getTimeInMillis());
            bundle.putBoolean("had_photos", false);
            Intent i = new Intent();
            i.putExtras(bundle);
            // The extras name the changed day and mark it as having no
            // photos.
            this.parent.activity.setResult(Activity.RESULT_OK, i);
            this.parent.activity.finish();
        }
    }
}
