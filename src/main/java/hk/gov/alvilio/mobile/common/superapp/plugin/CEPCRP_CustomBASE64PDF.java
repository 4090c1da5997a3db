/*
 * A JS bridge plugin that writes a Base64 file sent from the web page into the public Downloads
 * folder. The params string is JSON with base64String, fileName and fileExtension. On API 29 and
 * later it inserts a MediaStore Downloads entry and writes through the content resolver. Earlier
 * versions first ask for storage permissions and, once granted, write straight to the Downloads
 * directory. Success reports msg "/external/downloads/<name>", and failures go through
 * callback.error.
 */
package hk.gov.alvilio.mobile.common.superapp.plugin;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.runtimepermission.PermissionProposer;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CEPCRP_CustomBASE64PDF extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        try {

            Log.d("CEPCRP_CustomBASE64PDF", "1.0");

            // MediaStore.Downloads exists from API 29, and this path requests no permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                saveToMediaStore(params, callback);

            } else {

                // A denial is reported as "NO_PERMISSION" through callback.error.
                PermissionProposer
                        .buildPermissionTask(mContext,
                                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE }, "您现在使用的功能需要获取您的拍照权限和访问媒体权限，用于拍照、选取照片等场景")
                        .setTaskOnPermissionGranted(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("CEPCRP_CustomBASE64PDF", "2.1");

                                // saveToDownloads catches its own errors and reports them itself.
                                saveToDownloads(params, callback);

                            }
                        })
                        .setTaskOnPermissionDenied(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("CEPCRP_CustomBASE64PDF", "2.2");
                                WVResult result = new WVResult();
                                result.addData("msg", "NO_PERMISSION");
                                callback.error(result);

                            }
                        }).execute();

            }

        } catch (Exception e) {

            // On the MediaStore path, malformed Base64 throws IllegalArgumentException, which
            // saveToMediaStore does not catch, so it lands here.
            Log.d("CEPCRP_CustomBASE64PDF", "3.0 " + e);

            callback.error("The file not download successfully. Please try again." + " " + e);

        }

       return true;

    }

    public final void saveToDownloads(String base64String, WVCallBackContext callback) {

        try {

            // optString returns "" for missing keys instead of throwing. Only unparseable JSON
            // raises JSONException.
            JSONObject jsonObject = new JSONObject(base64String);
            String base64PDF = jsonObject.optString("base64String");

            // Keep only the last path segment so the file stays inside Downloads
            String filename = new File(jsonObject.optString("fileName") + "." + jsonObject.optString("fileExtension")).getName();

            // Public Downloads directory on external storage
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), filename);

            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
            // the outer catch block reports through the callback.
            byte[] pdfAsBytes = Base64.decode(base64PDF, 0);

            try {

                FileOutputStream os;
                // Creates the file, or truncates an existing file of the same name.
                os = new FileOutputStream(file);
                try {
                    os.write(pdfAsBytes);
                    os.flush();
                } finally {
                    // The stream closes even if write fails, and an IOException from write or
                    // close goes to the inner catch.
                    os.close();
                }

                Log.d("CEPCRP_CustomBASE64PDF", "PDF saved successfully to " + file.getAbsolutePath());

                // Report the saved file path to the caller
                if(callback!=null){

                    Log.d("CEPCRP_CustomBASE64PDF", file.getAbsolutePath());
                    WVResult result = new WVResult();
                    // Reports a fixed-prefix path holding only the filename, not the absolute path
                    // logged above.
                    result.addData("msg", "/external/downloads/" + filename);
                    Log.d("CEPCRP_CustomBASE64PDF", result.toString());
                    callback.success(result);

                }else{

                    callback.error("The file not download successfully. Please try again.");


                }

            } catch (IOException e) {

                Log.e("CEPCRP_CustomBASE64PDF", "Error: cannot save PDF. " + e);
                e.printStackTrace();

                callback.error("Failed to save file: " + e);

            }

        } catch (JSONException | IllegalArgumentException e) {
            Log.e("CEPCRP_CustomBASE64PDF", "Error: catch... " + e);
            e.printStackTrace();

            callback.error("Failed to save file: " + e);

        }

    }

    /**
     * Unlike the direct-file path, this one is synchronous. A MediaStore row is created first,
     * then filled, and removed again if writing fails.
     */
    public final void saveToMediaStore(String base64String, WVCallBackContext callback) {

        try {

            JSONObject jsonObject = new JSONObject(base64String);
            String base64PDF = jsonObject.optString("base64String");

            String filename = jsonObject.optString("fileName") + "." + jsonObject.optString("fileExtension");

            // Get the ContentResolver
            ContentResolver resolver = mContext.getContentResolver();

            // Set the content values for the new file
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            // Places the entry under Downloads without any file path access.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            // Decode the Base64-encoded PDF data
            byte[] pdfData = Base64.decode(base64PDF, 0);

            // Get the URI for the new file
            Uri uri = null;
            // This repeats the check in execute. Below API 29 uri stays null and the [C] error is
            // reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues);
            }

            // Write the PDF to the new file
            if (uri != null) {
                OutputStream outputStream = resolver.openOutputStream(uri);
                if (outputStream != null) {
                    try {
                        try {
                            // The bracketed markers [A], [B] and [C] in the error texts show which
                            // branch failed.
                            outputStream.write(pdfData);
                        } finally {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        // Removes the partly written row before rethrowing to the IOException
                        // catch below, so no broken entry is left.
                        resolver.delete(uri, null, null);
                        throw e;
                    }
                    if(callback!=null){

                        WVResult result = new WVResult();
                        result.addData("msg", "/external/downloads/" + filename);
                        Log.d("CEPCRP_CustomBASE64PDF", result.toString());
                        callback.success(result);

                    }else{

                        callback.error("The file not download successfully. Please try again. [A]");

                    }
                } else {

                    // The row is deleted as well when no stream could be opened.
                    resolver.delete(uri, null, null);
                    callback.error("The file not download successfully. Please try again. [B]");

                }
            } else {

                callback.error("The file not download successfully. Please try again. [C]");

            }


        } catch (JSONException e) {

            Log.e("CEPCRP_CustomBASE64PDF", "Error: catch... " + e);
            e.printStackTrace();
            callback.error("The file not download successfully. Please try again. " + e);

        } catch (IOException e) {
            // Also covers openOutputStream failing, since its FileNotFoundException is an
            // IOException.
            callback.error("The file not download successfully. Please try again." + " " + e);
        }

    }

}
