/*
 * Provides file, media-store and bitmap helpers that the activities call with their own Activity
 * or Context passed in, so an instance can be created with new and used without being started.
 * Saving runs through the two fileBitmap methods: each writes a bitmap as a quality-100 JPEG and
 * then calls add_media so the media scanner indexes the file, and the timestamped variant places
 * it in the public DCIM folder named by bitmapIDD. Decoding from disk goes through getBitmap,
 * which downsamples large images against the limits read by imgLimiter from FMA.content. The
 * rotate, flip, combine and scale methods each return a new Bitmap built with a Matrix or Canvas.
 */
package hk.gov.alvilio.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import hk.gov.alvilio.mobile.common.FMA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

//-----------------------
// I/O Related 
//-----------------------

public class InteractiveHelper extends Activity {

	private InteractiveHelper _root = this;

	/**
	 * self must be an Activity, otherwise the cast throws ClassCastException; overlayBitmap relies
	 * on this when it passes its Context.
	 */
	public View vdd(Object self, int resource_control) {
		return ((Activity) self).findViewById(resource_control);
	}

	public String its(int i) {
		return Integer.toString(i);
	}

	public String dts(double d) {
		return Double.toString(d);
	}

	public String rn(String s) {
		return s + "\r\n";
	}

	public void whisper(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Any choice other than "width" returns the height in pixels, and a null choice throws on
	 * equals.
	 */
	public int screenInfo(Object self, String choice) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) self).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		return (choice.equals("width")) ? metrics.widthPixels
				: metrics.heightPixels;
	}

	/**
	 * The File is returned even if creation failed, because file_create ignores every exception.
	 */
	public File createDownFile(String downloadFileName) {
		String path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
		file_create(path, downloadFileName);
		return new File(path, downloadFileName);
	}

	public boolean file_exist(String path, String filename) {
		return new File(path, filename).exists();
	}

	/**
	 * An existing file is left untouched because createNewFile then just returns false; all errors
	 * are ignored.
	 */
	public void file_quick(String fullpath) {
		try {
			new File(fullpath).createNewFile();
		} catch (Exception e) {
		}
	}

	public void file_create(String path, String filename) {
		try {
			if (!file_exist(path, filename)) {
				(new File(path, filename)).createNewFile();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Removes MediaStore rows for DCIM files whose name contains pre_file anywhere, not only at
	 * the start.
	 */
	public void clear_media(Context context, String pre_file) {
		File[] files = new File(systemFolder()).listFiles();
		// listFiles gives null when the folder is missing or cannot be read.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isFile() && file.getName().contains(pre_file)) {
				String canonicalPath;
				try {
					canonicalPath = file.getCanonicalPath();
				} catch (Exception e) {
					canonicalPath = file.getAbsolutePath();
				}
				// The canonical path is matched first; if no row is deleted and the absolute path
				// differs, that form is tried as well, so a row stored under either spelling is
				// removed.
				Uri uri = MediaStore.Files.getContentUri("external");
				int deletedRows = context.getContentResolver().delete(uri,
						MediaStore.MediaColumns.DATA + "=?",
						new String[] { canonicalPath });
				if (deletedRows == 0) {
					String absolutePath = file.getAbsolutePath();
					if (!absolutePath.equals(canonicalPath)) {
						context.getContentResolver()
								.delete(uri,
										MediaStore.MediaColumns.DATA + "=?",
										new String[] { file.getAbsolutePath() });
					}
				}
			}
		}
	}

	/**
	 * Asks the media scanner to index the file so that gallery apps can show it.
	 */
	public void add_media(Context context, File file) {
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	public Bitmap getBitmap(String fullpathname) {
		return BitmapFactory.decodeFile(fullpathname);
	}

	/**
	 * A bounds-only decode reads the size without loading pixels, and images under the area limit
	 * are decoded whole. Otherwise the first sample size among 2, 4 and 8 whose reduced area fits
	 * is used, with 8 kept if none fits. Example with the default 1680 by 1680 limit (2,822,400):
	 * a 4000 by 3000 image at 2 gives 2000*1500 = 3,000,000, too big; at 4 it gives 1000*750 =
	 * 750,000, so 4 is used.
	 */
	public Bitmap getBitmap(String fullpathname, Context context) {
		int[] limits = imgLimiter();
		final int width_limit = limits[0];
		final int height_limit = limits[1];

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fullpathname, options);

		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;

		int picLimit = width_limit * height_limit;

		// The comparison is strict, so an image exactly at the limit still takes the sampling
		// path.
		if ((imageHeight * imageWidth) < picLimit) {
			return getBitmap(fullpathname);
		}

		int sampleSize = 1;
		for (int x = 1; x <= 3; x++) {
			sampleSize = (int) (Math.pow(2, x));
			if ((imageHeight / sampleSize) * (imageWidth / sampleSize) <= picLimit) {
				break;
			}
		}

		// Landscape images are turned upright only on this downsampled path; small landscape
		// images come back unrotated.
		int rotate_degree = (imageHeight < imageWidth) ? 90 : 0;

		BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
		sampleOptions.inJustDecodeBounds = false;
		sampleOptions.inSampleSize = sampleSize;

		Bitmap bitmap = BitmapFactory.decodeFile(fullpathname, sampleOptions);
		if (rotate_degree != 0) {
			bitmap = bitmapRotate(bitmap, rotate_degree);
		}
				
		return bitmap;
	}

	public int[] imgLimiter() {
		
		// Both limits default to 1680 and are replaced only when both keys exist; a value that is
		// not a number makes parseInt throw NumberFormatException.
		int[] limits = { 1680, 1680 };
		if ((FMA.content.getWord("$.download.width_limit") != null)
				&& (FMA.content.getWord("$.download.height_limit") != null)) {
			limits[0] = Integer.parseInt(FMA.content.getWord("$.download.width_limit"));
			limits[1] = Integer.parseInt(FMA.content.getWord("$.download.height_limit"));
		}
		return limits;
	}

	public String systemFolder() {
		File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		return directory.getAbsolutePath();
	}

	
//-----------------
// Image Related
//-----------------
	public String fileBitmap(Context context, Bitmap frame, String customDIR,
			String key, int KILOBYTES) {
		// Two saves within the same second get the same name, and the second overwrites the first,
		// because FileOutputStream truncates. Any exception returns "".
		try {
			String path = systemFolder();
			String filename = bitmapIDD();
			if (!file_exist(path, filename)) {
				file_create(path, filename);
			}

			File file = new File(path, filename);
			FileOutputStream out = new FileOutputStream(file);
			// The finally block closes the stream even when compress throws.
			try {
				frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			add_media(context, file);

			return path + "/" + filename;

		} catch (Exception ex) {
		}
		return "";

	}

	/**
	 * Draws the back view first and the front view over it, both from the top-left, onto a fixed
	 * RGB_565 canvas, which has no alpha. OutOfMemoryError or a failed write gives false; other
	 * exceptions reach the caller.
	 */
	public boolean overlayBitmap(Context context, int backimg, int frontimg,
			Matrix transform, int OVL_WIDTH, int OVL_HEIGHT, String fullpath) {
		try {
			ImageView img = (ImageView) vdd(context, backimg);
			// The drawing cache must be enabled before getDrawingCache is read.
			img.setDrawingCacheEnabled(true);
			Bitmap back = Bitmap.createBitmap(img.getDrawingCache());

			Bitmap bmOverlay = Bitmap.createBitmap(OVL_WIDTH, OVL_HEIGHT,
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bmOverlay);
			Matrix matrix = new Matrix();

			canvas.drawBitmap(back, matrix, null);
			back.recycle();

			img = (ImageView) vdd(context, frontimg);
			img.setDrawingCacheEnabled(true);
			Bitmap front = Bitmap.createBitmap(img.getDrawingCache());

			canvas.drawBitmap(front, 0, 0, null);
			front.recycle();

			// Every "hkp_" in the path becomes "hkpfun_", so a name from bitmapIDD yields a
			// separate file and the source image is not overwritten.
			fullpath = fullpath.replace("hkp_", "hkpfun_");
			return fileBitmap(context, bmOverlay, fullpath, 1);
		} catch (OutOfMemoryError e) {
			return false;
		}
	}

	/**
	 * Writes to exactly the given path and replaces any existing file; any exception, including a
	 * missing folder, returns false.
	 */
	public boolean fileBitmap(Context context, Bitmap frame, String fullpathname,
			int KILOBYTES) {
		try {
			File file = new File(fullpathname);
			FileOutputStream out = new FileOutputStream(file);
			try {
				frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			add_media(context, file);
			return true;
		} catch (Exception ex) {
			return false;
		}

	}

	/**
	 * Positive degrees turn clockwise on screen; at 90 the result's width and height are swapped,
	 * and filtering smooths the resampled pixels.
	 */
	public Bitmap bitmapRotate(Bitmap bmpOriginal, float degrees) {
		int width = bmpOriginal.getWidth();
		int height = bmpOriginal.getHeight();

		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bmpOriginal, 0, 0, width,
				height, matrix, true);
	}

	/**
	 * Any mode other than "flip-horizontal" leaves the matrix as identity, so the image is
	 * unchanged.
	 */
	public Bitmap bitmapFlip(Bitmap srcBitmap, String mode) {
		int width = srcBitmap.getWidth();
		int height = srcBitmap.getHeight();

		Matrix matrix = new Matrix();
		if (mode.equals("flip-horizontal")) {
			matrix.preScale(-1.0f, 1.0f);
		}

		return Bitmap.createBitmap(srcBitmap, 0, 0, width, height,
				matrix, true);
	}

	/**
	 * Turning 180 degrees and then mirroring horizontally equals a single vertical flip.
	 */
	public Bitmap frontCam(Bitmap bmpOriginal) {
		return bitmapFlip(bitmapRotate(bmpOriginal, 180),
				"flip-horizontal");
	}

	public Bitmap rearCam(Bitmap bmpOriginal) {
		return bitmapRotate(bmpOriginal, 90);
	}

	/**
	 * Reads the file path from the DATA column of the picked item; returns null when the query has
	 * no row.
	 */
	public String getGallery(Context context, Intent data) {
		Uri selectedImage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = context.getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}

		String picturePath = cursor.getString(0);
		cursor.close();

		return picturePath;
	}

	/**
	 * Name format is "hkp_" plus two-digit year, month, day, hour, minute and second. Hour is
	 * Calendar.HOUR_OF_DAY, so it runs 0 to 23.
	 */
	public String bitmapIDD() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1.
		int month = now.get(Calendar.MONTH) + 1;
		int day = now.get(Calendar.DAY_OF_MONTH);

		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		int second = now.get(Calendar.SECOND);

		// substring(2, 4) keeps the last two digits of a four-digit year.
		String stamp = its(year).substring(2, 4);
		stamp += fill0(month);
		stamp += fill0(day);
		stamp += fill0(hour);
		stamp += fill0(minute);
		stamp += fill0(second);

		return "hkp_" + stamp + ".jpg";
	}

	/**
	 * Pads to two digits: 7 gives "07" and 12 gives "12".
	 */
	public String fill0(int here) {
		return (here < 10) ? ("0" + its(here)) : its(here);
	}

	/**
	 * Returns null on any exception or when the stream cannot be decoded.
	 */
	public Bitmap asset_getBitmap(Context context, String fileName) {
		try {

			AssetManager assetManager = context.getAssets();
			InputStream istr = assetManager.open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
			return bitmap;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * An empty array is returned when listing throws.
	 */
	public String[] asset_list(Context context, String path) {
		String[] names = new String[0];
		try {
			AssetManager assets = context.getAssets();
			names = assets.list(path);

		} catch (Exception e) {
		}
		return names;
	}

	/**
	 * Both bitmaps are drawn from the top-left and clipped to the canvas; ARGB_8888 keeps
	 * transparency in the front image.
	 */
	public Bitmap bitmapCombine(Bitmap back, Bitmap front,
			int MAX_IMAGE_WIDTH, int MAX_IMAGE_HEIGHT) {
		Bitmap bmOverlay = Bitmap.createBitmap(MAX_IMAGE_WIDTH,
				MAX_IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(back, 0, 0, null);
		canvas.drawBitmap(front, 0, 0, null);
		return bmOverlay;
	}

	public Bitmap bitmapExtract(ImageView imageView) {
		// Throws ClassCastException when the drawable is not a BitmapDrawable.
		BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
		return drawable.getBitmap();
	}

	public Bitmap bitmapScale(Context context, Bitmap bitmap, int width,
			int height, String key) {
		// Scales to the target height while keeping the aspect ratio, using integer division.
		// Example: 800 by 600 into 480 by 320 gives 800*320/600 = 426, so (480-426)/480 = 0.1125
		// of the width is left empty. That exceeds 0.05, so 27 px of padding goes on each side.
		int calWidth = bitmap.getWidth() * height / bitmap.getHeight();

		Bitmap newbmp = Bitmap.createScaledBitmap(bitmap, calWidth, height,
				false);

		float whiteSpacePer = (float) (width - calWidth) / (float) width;
		// Pad both sides with the edge colours when the scaled image is noticeably narrower
		if (whiteSpacePer > 0.05 && whiteSpacePer > 0) {
			int padLeft = 0;
			int padRight = 0;
			int imageWidth = newbmp.getWidth();
			int totalWhiteSpace = width - imageWidth;
			padLeft = (int) ((float) totalWhiteSpace / 2.0f);
			padRight = (int) ((float) totalWhiteSpace - padLeft);

			newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			Bitmap left = Bitmap.createBitmap(padLeft, height,
					Bitmap.Config.ARGB_8888);
			Bitmap right = Bitmap.createBitmap(padRight, height,
					Bitmap.Config.ARGB_8888);
			Bitmap center = Bitmap.createScaledBitmap(bitmap, calWidth, height,
					false);

			// The left pad takes the colour of the top-left pixel and the right pad the colour of
			// the bottom-right pixel.
			int startColor = center.getPixel(0, 0);
			int endColor = center.getPixel(center.getWidth() - 1,
					center.getHeight() - 1);

			Canvas canvas = new Canvas(newbmp);
			Canvas canvasLeft = new Canvas(left);
			Canvas canvasRight = new Canvas(right);

			canvasLeft.drawColor(startColor);
			canvasRight.drawColor(endColor);

			canvas.drawBitmap(left, 0, 0, null);
			canvas.drawBitmap(center, padLeft, 0, null);
			canvas.drawBitmap(right, padLeft + imageWidth, 0, null);

			// Setting calWidth to width sends the padded image through the final rescale at its
			// existing size.
			calWidth = width;
		}

		if (calWidth != width) {
			if (calWidth >= width) {

				if (calWidth > width) {
					// A wider result is cropped from the centre: 1200 by 600 into 480 by 320
					// scales to 640 wide, so (640-480)/2 = 80 px is cut from each side.
					int xOffset = (int) ((float) (calWidth - width) / (float) 2);
					newbmp = Bitmap
							.createBitmap(newbmp, xOffset, 0, width, height);
				} else {
					return null;
				}

			} else {
				// A result no more than 5% narrower is stretched to the full width instead of
				// padded.
				newbmp = Bitmap.createScaledBitmap(newbmp, width, height, false);
			}
		} else
			newbmp = Bitmap.createScaledBitmap(newbmp, width, height, false);

		return newbmp;
	}
}
