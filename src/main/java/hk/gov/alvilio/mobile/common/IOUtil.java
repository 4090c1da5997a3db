/*
 * File and preference helpers, plus a relay that passes download results on to a caller. An IOUtil
 * instance starts a StringDownloadTask or FileDownloadTask with a Handler bound to itself.
 * handleMessage copies each result and reposts it to the Callback stored in callbackInterface.
 * Each download call overwrites that field, so one instance relays only to its most recent caller.
 * The static helpers resolve the internal or external storage directory, read and write small text
 * files and assets, and open a stored file in another app. They also hash a file with SHA-1 and
 * extract a zip into its own directory.
 */
package hk.gov.alvilio.mobile.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class IOUtil implements Callback {

	private static final String LOG_TAG = "IOUtil";
	/**
	 * Sent by FileDownloadTask as msg.what and passed unchanged to the caller's Callback.
	 */
	public static final int DOWNLOAD_FINISHED = 1001;
	public static final int DOWNLOAD_FAILED = 1002;
	/**
	 * INTERNAL is the app's files directory; EXTERNAL is a "police" folder under the external
	 * storage root up to Android 10 (Q), and under the app-specific external files directory after
	 * that.
	 */
	public static enum PathType {INTERNAL, EXTERNAL};
	
	
	private Callback callbackInterface;
	
	
	/**
	 * The result arrives as a message whose data Bundle holds the text under "text", or null on
	 * failure; new Handler(this) binds to the calling thread's Looper, so call this on a thread
	 * that has one.
	 */
	public void downloadFileIntoString (Callback callback, String src) {
		Handler handler = new Handler(this);
		callbackInterface = callback;
		StringDownloadTask task = new StringDownloadTask(handler, src);
		task.execute();		
	}
	
	public void downloadFileIntoStorage (Context ctx, String src, PathType pathType, String fileName) {
		
		// ctx must itself implement Handler.Callback, otherwise the cast throws
		// ClassCastException.
		downloadFileIntoStorage(ctx, (Callback)ctx, src, pathType, fileName);
	}
	
	public void downloadFileIntoStorage (Context ctx, Callback callback, String src, PathType pathType, String fileName) {
		
		String dest;
		if (pathType == PathType.INTERNAL)
			dest = ctx.getApplicationContext().getFilesDir() + "/" + fileName;
		else {
			// Same directory rule as getStoragePath; the two must stay in step or a downloaded
			// file will not be found where later reads look.
			if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q)
				dest = Environment.getExternalStorageDirectory() + "/police/" + fileName;
			else
				dest = ctx.getExternalFilesDir(null) + "/police/" + fileName;
		}
		
		Handler handler = new Handler(this); 
		callbackInterface = callback;
		FileDownloadTask task = new FileDownloadTask(handler, src, dest);
		task.start();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		
		// The incoming msg belongs to the Looper and is recycled after this method returns, and a
		// message still in use cannot be sent again, so a copy is posted instead.
		Handler h = new Handler(callbackInterface);
		Message m = new Message();
		m.copyFrom(msg);
		h.sendMessage(m);
		
		// Returning true marks the message as handled.
		return true;
	}
	
	/**
	 * The returned path always ends in "/", so callers append a bare file name.
	 */
	public static String getStoragePath(Context ctx, PathType pathType)
	{
		if (pathType == PathType.INTERNAL) 
			return (ctx.getApplicationContext().getFilesDir() + "/"); 
		
		String path;
		if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q)
			path = Environment.getExternalStorageDirectory() + "/police/";
		else
			path = ctx.getExternalFilesDir(null) + "/police/";
		
		return path;
	}
	
	public static String readPreference(Context ctx, String key) {
	
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		// A missing key yields "", never null.
		return settings.getString(key, "");
	}
	
	public static void writePreference(Context ctx, String key, String value) {
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		
		// Below Gingerbread, apply() does not exist, so the synchronous commit() is used there.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD)
			editor.commit();
		else
			editor.apply();
	}
	
	public static String readAsset(Context ctx, String src) {
		
		StringBuilder content = new StringBuilder();
	    
		try {
			
			InputStream in;
			if (src.startsWith("file:///android_asset"))			
	        	in = ctx.getAssets().open(src.substring(22));
	    	else    		
	        	in = ctx.getAssets().open(src);
	    	
	    	BufferedReader input = new BufferedReader(new InputStreamReader(in));
	    	String line;
	    	
	        try {
	        	// readLine strips line breaks, so lines are joined with no separator; on
	        	// IOException the text read so far, or "", is returned.
	        	while ((line = input.readLine()) != null)
	        		content.append(line);
	        } finally {
	        	input.close();
	        }
	        
	    } catch (IOException e) {
	    	if (FMA.V) Log.v(LOG_TAG, "ReadAsset - IOException");    	
	    }
	  
	    return content.toString();
	}
	
	public static void copyAssetFileToStorage(Context ctx, String src, String dest, PathType pathType) throws IOException {
		
		AssetManager assetManager = ctx.getAssets();
		String fullDest = getStoragePath(ctx, pathType) + dest;
		File f = new File(fullDest);
		// mkdir creates only the immediate parent, so the folder above it must already exist.
		f.getParentFile().mkdir();
	    
	    InputStream in = assetManager.open(src);
	    try {
	    OutputStream out = new FileOutputStream(f);
	    try {
	    byte[] buffer = new byte[1024];
	    int read;
	    
	    // Copies in 1 KB chunks; the nested finally blocks close the output first and then the
	    // input, even if the copy throws.
	    while((read = in.read(buffer)) != -1)
	      out.write(buffer, 0, read);
	    
	    out.flush();
	    } finally {
	    	out.close();
	    }
	    } finally {
	    	in.close();
	    }
	}
	
	public static void writeStorage(Context ctx, PathType pathType, String fileName, String content) {		
				
		String fullPath = getStoragePath(ctx, pathType) + fileName;
		
		// create missing directories
		String dirName = fullPath.substring(0, fullPath.lastIndexOf("/") + 1);
		File dir = new File(dirName);
		dir.mkdirs();
		
		try {
			// false opens the file for overwrite rather than append.
			OutputStream writer = new BufferedOutputStream(new FileOutputStream(fullPath, false));
			try {
				// getBytes() uses the platform default charset, which is UTF-8 on Android.
				writer.write(content.getBytes());
				writer.flush();
			} finally {
				writer.close();
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        }
	}
	
	public static String readInternalStorage(Context ctx, String fileName) {
		
		StringBuilder content = new StringBuilder();
		
		try {
			
			BufferedReader input;
			// The File is built one segment at a time from the files directory, so "logs/a.txt"
			// resolves to filesDir/logs/a.txt.
			String[] fileDetails = fileName.split("/");
			
			File f = ctx.getFilesDir();
			for(int i = 0; i < fileDetails.length; i++)
				f = new File(f, fileDetails[i]);
			// A missing file throws FileNotFoundException, an IOException, so the method returns
			// "".
			input = new BufferedReader(new FileReader(f));
			
	    	String line;
	        while ((line = input.readLine()) != null) 
	        	content.append(line);
	        
	        input.close();
	        
	    } catch (IOException e) {
	    	Log.v(LOG_TAG, "ReadInternalStorage - IOException, file: " + fileName);
	    }
	    
	    return content.toString();
	}
	
	public static void launchFileFromStorage(Context ctx, PathType pathType, String fileName, String fileType) {
		
		Uri uri;
		if (pathType == PathType.INTERNAL) {
			// getFileStreamPath looks only in the files directory and rejects names that contain a
			// path separator.
			File internalFile = ctx.getFileStreamPath(fileName);
			// From Android M on, the file is shared as a content URI from the app's FileProvider
			// authority; the file must lie under a path configured for that provider.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				uri = FileProvider.getUriForFile(ctx, "hk.gov.alvilio.mobile.provider", internalFile);
			else
				uri = Uri.fromFile(internalFile);
		}
		else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				uri = FileProvider.getUriForFile(ctx, "hk.gov.alvilio.mobile.provider", new File(getStoragePath(ctx, pathType) + fileName));
			else
				uri = Uri.parse("file://" + getStoragePath(ctx, pathType) + fileName);
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, fileType);
		// The read grant lets the receiving app open the content URI; without a matching viewer, a
		// toast is shown instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		try {
			ctx.startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			Toast.makeText(ctx, "No applications are available for viewing the file", Toast.LENGTH_SHORT).show();
		}	
	}
	
	/**
	 * Returns the SHA-1 digest as lowercase hex, 40 characters for the 20-byte digest.
	 */
	public static String checkSumSHA1(String fileName) {
		
		MessageDigest md = null;
		
		try {
			
			md = MessageDigest.getInstance("SHA1");
			FileInputStream fis = new FileInputStream(fileName);
			byte[] dataBytes = new byte[1024];
			int nread = 0; 
		    while ((nread = fis.read(dataBytes)) != -1)
		      md.update(dataBytes, 0, nread);
		    fis.close();
			
		} catch (NoSuchAlgorithmException e) {			
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	         
		byte[] mdbytes = md.digest();
	    StringBuffer sb = new StringBuffer("");
	    for (int i = 0; i < mdbytes.length; i++) {
	    	// Adding 0x100 forces three hex digits and substring(1) keeps the last two, keeping
	    	// leading zeros: byte 0x0a gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then
	    	// "ff".
	    	sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
	    }			
		
		return sb.toString();		
	}
	
	/**
	 * inDir is concatenated directly with entry names and fileName, so it must end with a
	 * separator; the method returns false on any IOException.
	 */
	public static boolean unzip(String inDir, String fileName) {
		
		try  {
			
			FileInputStream fis = new FileInputStream(inDir + fileName);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
			try {
			ZipEntry ze;
			byte[] buffer = new byte[1024];
			int count;
			// The trailing separator stops a sibling from passing the prefix test, e.g. base
			// "/data/x/" does not match "/data/x2/f".
			String baseDir = new File(inDir).getCanonicalPath() + File.separator;
			
			while ((ze = zis.getNextEntry()) != null) {
				
				String entryName = ze.getName();
				
				// skip entries that would be written outside the target directory
				if (!new File(inDir + entryName).getCanonicalPath().startsWith(baseDir))
					continue;
				
				if (ze.isDirectory()) {
					File f = new File(inDir + entryName);
					f.mkdirs();
					continue;
				}
				
				// A file entry's parent folder must already exist, either on disk or from an
				// earlier directory entry.
				FileOutputStream fos = new FileOutputStream(inDir + entryName);
				try {
				while ((count = zis.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
				
				} finally {
					fos.close();
				}
				zis.closeEntry();
				
			}
			
			} finally {
				zis.close();
			}
			
			// delete the original zip
			File f = new File (inDir + fileName);
			// The zip is deleted only after every entry was read without an IOException.
			f.delete();
		}
		catch (IOException e) { 
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
}
