package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.SlowGallery;
import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

/**
 * Photos of a day: taken with the camera or picked from the gallery (the results handed back as
 * the system would), shown in the grid and full screen, shared and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    private Context ctx;
    /**
     * Epoch milliseconds of the day whose photos are taken, stored and listed.
     */
    private long day;

    /**
     * Stands in for the media store: answers the DATA column of any picked image, and scans the
     * camera output file the system hands it into a content URI (the camera then writes that file).
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * File path every query answers with; set by a test before a gallery pick.
         */
        static String path;
        /**
         * Argument of the most recent call, which takePhoto expects to be the camera's temporary
         * output path.
         */
        static String scanned;
        @Override public boolean onCreate() { return true; }
        /**
         * Records the argument and answers with a fixed content URI under the external images URI,
         * placed in EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with only the DATA column, whatever URI, projection or selection is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted so the camera button goes ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered under MediaStore.AUTHORITY so the app's resolver calls reach this provider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        DatabaseProvider.initAll(ctx);
        TestSession.logIn(ctx, "Ada", "prefs_ada");
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 10, 14, 30);
        day = c.getTimeInMillis();
    }

    private PhotosActivity open() {
        return Robolectric.buildActivity(PhotosActivity.class,
                new Intent(ctx, PhotosActivity.class).putExtra("clicked_day", day)).setup().get();
    }

    private static void writePicture(File file, int width, int height) throws Exception {
        // mkdirs creates the parent folders, since the temporary photo folder may not exist yet.
        file.getParentFile().mkdirs();
        // Writes a blank RGB PNG of the given size; different sizes mark camera and gallery
        // pictures.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Presses the camera button and answers as the camera app: the picture is in the output file. */
    private void takePhoto(PhotosActivity a) throws Exception {
        a.findViewById(R.id.btnTakePhoto).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The provider has already been called with the temporary file path by the time the camera
        // intent exists.
        assertEquals(StorageBackup.getTempPhotoFile().getAbsolutePath(), MediaProvider.scanned);
        // Writes the picture where the camera would, before the result comes back.
        writePicture(new File(MediaProvider.scanned), 40, 30);
        // RESULT_OK with null data, as a camera that wrote to EXTRA_OUTPUT returns.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private String imagesPath() {
        // The day row stores its photo numbers as a comma-separated list.
        return DatabaseProvider.getMainDatabase(ctx).getDayByDate(day).imagesPath;
    }

    @Test
    public void cameraPhotoIsStoredForTheDay() throws Exception {
        PhotosActivity a = open();
        takePhoto(a);
        takePhoto(a);
        // Two shots are numbered from 1, giving "1,2".
        assertEquals("1,2", imagesPath());
        assertTrue(new File(StorageBackup.getPhotoPath(a.dayText, 2)).exists());
        // The temporary camera file is removed once it has been copied to the day's photo path.
        assertFalse(StorageBackup.getTempPhotoFile().exists());
        Gallery grid = (Gallery) a.findViewById(R.id.gPhotos);
        assertEquals(2, grid.getAdapter().getCount());
        // A non-null drawable shows that the stored file was decoded for the grid.
        assertNotNull(((ImageView) grid.getAdapter().getView(1, null, grid)).getDrawable());
    }

    @Test
    public void cameraWithoutStorageTellsTheUser() {
        PhotosActivity a = open();
        // Storage is removed after the screen opens, so the click starts nothing and only shows a
        // toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        a.findViewById(R.id.btnTakePhoto).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage);
        assertEquals(a.getString(R.string.sd_card_should_be_mounted), toast.getText().toString());
    }

    @Test
    public void galleryPhotoIsCopiedForTheDay() throws Exception {
        File picked = new File(ctx.getCacheDir(), "picked.png");
        writePicture(picked, 30, 50);
        // The provider returns this path for the picked URI, so the app copies this file.
        MediaProvider.path = picked.getAbsolutePath();

        PhotosActivity a = open();
        a.findViewById(R.id.btnUploadPhoto).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // The first photo of the day gets number 1.
        assertEquals("1", imagesPath());
        assertTrue(new File(StorageBackup.getPhotoPath(a.dayText, 1)).exists());
        // The picked file still exists, so the app copies it rather than moving it.
        assertTrue(picked.exists());
    }

    @Test
    public void tappedPhotoOpensFullScreenAtItsPlace() throws Exception {
        PhotosActivity a = open();
        takePhoto(a);
        takePhoto(a);
        Gallery grid = (Gallery) a.findViewById(R.id.gPhotos);
        // Tapping item 1 starts the full-screen view.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent full = shadowOf(a).getNextStartedActivity();

        PhotosFullScreenActivity f = Robolectric.buildActivity(PhotosFullScreenActivity.class, full).setup().get();
        SlowGallery gallery = (SlowGallery) f.findViewById(R.id.gFull);
        assertEquals(2, gallery.getCount());
        // The full-screen gallery starts at the tapped position.
        assertEquals(1, gallery.getSelectedItemPosition());
        assertNotNull(((ImageView) gallery.getAdapter().getView(1, null, gallery)).getDrawable());
        // Tapping the selected image closes the full-screen screen.
        gallery.performItemClick(gallery.getSelectedView(), 1, 1);
        assertTrue(f.isFinishing());
    }

    /** Long-presses photo `index` in the grid and picks `option` (0 delete, 1 share). */
    private void choose(PhotosActivity a, int index, int option) {
        Gallery grid = (Gallery) a.findViewById(R.id.gPhotos);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(index, null, grid), index, index);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView options = (ListView) menu.findViewById(R.id.lvOptions);
        // populateItems builds the list's child views, so getChildAt returns the option row.
        shadowOf(options).populateItems();
        options.performItemClick(options.getChildAt(option), option, option);
        // Idling runs any work the chosen option posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shareSendsThePictureAndDeleteRemovesIt() throws Exception {
        PhotosActivity a = open();
        takePhoto(a);
        takePhoto(a);
        File first = new File(StorageBackup.getPhotoPath(a.dayText, 1));

        choose(a, 0, 1);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing wraps an ACTION_SEND intent in a chooser, with the inner intent under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Compared as canonical paths so differing path forms of the same file still match.
        assertEquals(first.getCanonicalPath(), new File(stream.getPath()).getCanonicalPath());

        choose(a, 0, 0);
        assertFalse(first.exists());
        // Deleting photo 1 leaves "2"; the remaining photo keeps its number.
        assertEquals("2", imagesPath());
        assertEquals(1, ((Gallery) a.findViewById(R.id.gPhotos)).getAdapter().getCount());
    }

    @Test
    public void photoThatCannotBeLoadedStillOpensItsMenu() throws Exception {
        PhotosActivity a = open();
        takePhoto(a);
        // With storage removed, a new screen lists a photo it cannot load, and a long press still
        // shows its menu.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        PhotosActivity b = open();
        Gallery grid = (Gallery) b.findViewById(R.id.gPhotos);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
