/*
 * Copies the app's database file and each user's SharedPreferences to a fixed folder on external
 * storage and back, and stores per-day photos and a statistics image there. backupDatabase and
 * restoreDatabase copy the database file first, then move preferences as one serialized map per
 * user id listed in the users table. Every path is built from the same directory fields, and photo
 * paths also include UserSession.getPrefName, so a session must be loaded first. Storage state is
 * checked before each operation, and most methods catch exceptions and return false or null.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.norririx.ibrahim.mcc.pro.CommonActivity;
import com.norririx.ibrahim.mcc.pro.R;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StorageBackup {

    private static String dbName = "MenstrualCycleDBYeni";
    /**
     * All folders are relative to the external storage root, and photosDir and sharedPrefDir lie
     * inside baseDir.
     */
    private static String baseDir = "/menstrual/cycle/calendar";
    private static String photosDir = "/menstrual/cycle/calendar/photos/";
    private static String sharedPrefDir = "/menstrual/cycle/calendar/sharedpref/";
    private static String tempDbName = "MenstrualCycleDBYeniTmp.db";
	private static String sharedPrefFileName = "sharedpref.txt";

	/**
	 * These are the only class names that may be resolved when reading a preferences backup.
	 * java.lang.Number is required because serialized Integer, Long and Float descriptors carry it
	 * as their superclass.
	 */
	private static final Set<String> PREFERENCE_CLASSES = new HashSet<String>(Arrays.asList(
			"java.util.HashMap", "java.util.HashSet", "java.lang.Number", "java.lang.Boolean",
			"java.lang.Float", "java.lang.Integer", "java.lang.Long", "java.lang.String"));

	/**
	 * resolveClass rejects any class outside PREFERENCE_CLASSES, so readObject fails with
	 * InvalidClassException before loading it. readPreferences catches that as an IOException.
	 */
	private static ObjectInputStream openPreferencesStream(final InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!PREFERENCE_CLASSES.contains(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in preferences backup");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	//this method make a backup of db to SDCARD
	public static boolean backupDatabase(final Context context, final boolean showMessage) {
		// Returns true only when the live database file existed and was copied. The Context is
		// cast to Activity only for toasts, which are shown only when showMessage is true.
		boolean result = false;
		try{
			File sd = Environment.getExternalStorageDirectory();
			// Writing needs fully mounted storage. Without it, nothing is copied and false is
			// returned with no message.
			if (isStorageAvailable(true)) {
				File currentDB = context.getDatabasePath(dbName);

                File folder = new File(sd, baseDir);
                if(!folder.exists())
                    folder.mkdirs();
				File backupDB = new File(folder.getAbsoluteFile(), tempDbName);

				if (currentDB.exists()) {					
					// transferFrom copies the whole file from position 0 and overwrites any
					// earlier backup. Both channels are closed before preferences are written.
					try (FileChannel src = new FileInputStream(currentDB).getChannel();
						FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
						dst.transferFrom(src, 0, src.size());
					}
					if(showMessage) {
                        AppUtils.showToast((Activity) context, R.string.backup_is_successful);
					}
                    // Preferences are written only after the database copy has succeeded.
                    backupAllPreferences(context);
					result = true;
				}
				else {
					if(showMessage) {
                        AppUtils.showToast((Activity) context, R.string.current_db_isnot_available);
					}
				}
			}			
		} catch(Exception ex) {
			if(showMessage) {              
                AppUtils.showToast((Activity) context, ex.toString());
			}
		}		
		return result;
	}
		
		
	//this method restore a backup from SDCARD
	public static boolean restoreDatabase(final CommonActivity activity) {
		// Returns true only when both the backup and the live database file exist and the copy
		// completes. A missing live database is reported, not created.
		boolean result = false;
		try{
			File sd = Environment.getExternalStorageDirectory();
			
			// Reading also accepts storage that is mounted read-only.
			if (isStorageAvailable(false)) {
				File currentDB = activity.getDatabasePath(dbName);
				File backupDB = new File(sd, baseDir + "/" + tempDbName);
				
				if (backupDB.exists()) {
					if (currentDB.exists()) {
						try (FileChannel src = new FileInputStream(backupDB).getChannel();
							FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
							dst.transferFrom(src, 0, src.size());
						}
						AppUtils.showToast(activity, R.string.restore_is_successful);
                        // Preferences are restored after the database copy, for the users listed
                        // at that point.
                        restoreAllPreferences(activity);
						result = true;
					}
					else {                        
						AppUtils.showToast(activity, R.string.current_db_isnot_available);
					}
				}
				else {          
					AppUtils.showToast(activity, R.string.backup_isnot_available);
				}
			}
			
		} catch(Exception ex) {           
			AppUtils.showToast(activity, ex.toString());
		}
		return result;
	}
	
	/**
	 * Returns null when storage is not readable or when the file at getPhotoPath cannot be
	 * decoded.
	 */
	public static Bitmap loadPhoto(String day, int index) {
		Bitmap result = null;
		try{
			if (isStorageAvailable(false)) {
				
				String fileName = getPhotoPath(day, index);
								
				result = BitmapFactory.decodeFile(fileName);
			}
		}
		catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * For example, day "d1" and index 2 give
	 * <storage>/menstrual/cycle/calendar/photos/<prefName>/d1/photo2.png. savePhoto and
	 * deletePhoto build the same string, so all three must be changed together.
	 */
	public static String getPhotoPath(String day, int index) {
		String result = null;
		try{
			if (isStorageAvailable(false)) {

				result = Environment.getExternalStorageDirectory().getAbsolutePath() + 
							photosDir + 
							UserSession.getPrefName() + "/" +
							day + "/photo" + index + ".png";
			}
		}
		catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Creates the day folder on demand and overwrites any photo with the same index. The result is
	 * what compress reports. PNG is lossless, so the quality value 100 has no effect.
	 */
	public static boolean savePhoto(Bitmap bmp, String day, int index) {
		boolean result = false;
		try{
			if (isStorageAvailable(true)) {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
						photosDir + 
						UserSession.getPrefName() + "/" +
						day;
				File folder = new File(path);

			    if(!folder.exists()) {
			    	folder.mkdirs();
			    }

				String fileName = "photo" + index + ".png";
				File backupPhoto = new File(folder, fileName);
								
				try (FileOutputStream fos = new FileOutputStream(backupPhoto)) {
					result = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
				}
			}
		}
		catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Deletes only the files directly inside the day folder and leaves the folder itself in place.
	 */
	public static void deletePhotos(String day) {
		try{
			if (isStorageAvailable(true)) {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
						photosDir + 
						UserSession.getPrefName() + "/" +
						day;
				File folder = new File(path);

			    if(folder.exists()) {
			    	String[] myFiles = folder.list();
			    	for (int i = 0; i < myFiles.length; i++) {
			    	    File myFile = new File(folder, myFiles[i]); 
			    	    myFile.delete();
			    	}
			    }
			}
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Returns the result of File.delete, which is also false when the photo does not exist.
	 */
	public static boolean deletePhoto(String day, int index) {
		boolean result = false;
		try{
			if (isStorageAvailable(true)) {
				String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + 
									photosDir + 
									UserSession.getPrefName() + "/" +
									day + "/photo" + index + ".png";
				File deletePhoto = new File(fileName);

				result = deletePhoto.delete();			    

			}
		}
		catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Every call writes the same tmp/statistics.png under baseDir, replacing the previous one. The
	 * absolute path is returned only when compression succeeded; otherwise null.
	 */
	public static String saveStatistics(Bitmap bmp) {
		String result = null;
		try{
			if (isStorageAvailable(true)) {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
						baseDir + "/tmp";
				File folder = new File(path);

			    if(!folder.exists()) {
			    	folder.mkdirs();
			    }
			    
				String fileName = "statistics.png";
				File backupPhoto = new File(folder, fileName);
								
				try (FileOutputStream fos = new FileOutputStream(backupPhoto)) {
					if (bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
						fos.flush();
						result = backupPhoto.getAbsolutePath();
					}
				}
			}
		}
		catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Ensures the photos folder exists and returns a File for temp_photo.png inside it. The file
	 * itself is not created, and every call points to the same file.
	 */
	public static File getTempPhotoFile() {
		File result = null;
		try{
			if (isStorageAvailable(false)) {

				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
						photosDir;				
				
				File folder = new File(path);
				
			    if(!folder.exists()) {
			    	folder.mkdirs();
			    }
			    
				result = new File(folder, "temp_photo.png");

			}
		}
		catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Writes one file per user, keyed by user id. A user whose write fails is skipped, and the
	 * loop goes on with the rest.
	 */
	private static void backupAllPreferences(final Context context) {
        List<User> users = DatabaseProvider.getUserDatabase(context).getUsers();

        for(User user : users) {
			writePreferences(context, user.id, user.prefName);
        }
                
    }
        
    /**
     * Each user's backup file, found by id, replaces that user's named preferences. A user with no
     * file keeps their current preferences.
     */
    private static void restoreAllPreferences(final CommonActivity activity) {
        List<User> users = DatabaseProvider.getUserDatabase(activity).getUsers();
        for(User user : users) {
			readPreferences(activity, user.id, user.prefName);
        }
        
    }
    
    /**
     * Serializes the whole getAll map of the named preferences. For example, id 3 gives
     * <storage>/menstrual/cycle/calendar/sharedpref/3/sharedpref.txt.
     */
    private static boolean writePreferences(final Context context, int id, String prefName){
		boolean result = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
					sharedPrefDir + id;
			File mDir = new File(path);
			if(!mDir.exists()) {
		    	mDir.mkdirs();
		    }
			File file = new File(mDir.getAbsoluteFile(), sharedPrefFileName);
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getAll());
			result = true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		}finally{
			// Closing the object stream also closes fos, so fos is closed directly only when the
			// object stream was never created.
			if(oos  != null){   
				try {
					oos.flush();
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns false without touching the preferences when the backup file is missing.
	 */
	private static boolean readPreferences(final CommonActivity activity, int id, String prefName){
		boolean result = false;
		FileInputStream fis = null;
		ObjectInputStream input = null;
		try {
			
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
					sharedPrefDir + id + File.separator + sharedPrefFileName;
			File inFile = new File(path);
			if(!inFile.exists()) {
				return result;
		    }
			
			fis = new FileInputStream(inFile);
			input = openPreferencesStream(fis);
			SharedPreferences.Editor prefEdit = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
			// clear and the puts are only staged in the editor. If readObject throws, commit is
			// never reached and the current preferences stay unchanged.
			prefEdit.clear();
			
			Map<String, ?> entries = (Map<String, ?>) input.readObject();
			Iterator<?> entriesIt = entries.entrySet().iterator();
			while (entriesIt.hasNext()) {
			    Map.Entry entry = (Map.Entry)entriesIt.next();
			    Object v = entry.getValue();
			    String key =  (String)entry.getKey();

			    // Each value goes through the setter that matches its runtime type. A value of any
			    // other type is dropped.
			    if (v instanceof Boolean)
			    	prefEdit.putBoolean(key, (Boolean) v);
			    else if
			    (v instanceof Float) prefEdit.putFloat(key, (Float) v);
			    else if
			    (v instanceof Integer) prefEdit.putInt(key, (Integer) v);
			    else if
			    (v instanceof Long) prefEdit.putLong(key, (Long) v);
			    else if
			    (v instanceof String) prefEdit.putString(key, ((String) v));
			    else if
			    (v instanceof Set) prefEdit.putStringSet(key, (Set<String>) v);
			}
			prefEdit.commit();
			result = true;
			
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		finally{
			if(input != null){
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	//this method handles if SDCARD is mounted or not
	private static boolean isStorageAvailable(final boolean isWrite) {		
        // Writes need MEDIA_MOUNTED. Reads also accept MEDIA_MOUNTED_READ_ONLY.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return !isWrite && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
