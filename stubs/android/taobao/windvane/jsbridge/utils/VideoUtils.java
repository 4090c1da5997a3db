// Stand-in for WindVane's VideoUtils (WindVane SDK, not served): saves a video to the gallery
// on Android versions before 10 (no MediaStore pending items).
package android.taobao.windvane.jsbridge.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import java.io.File;
import java.io.OutputStream;

public class VideoUtils {
    public static void insertVideoUnderQ(Context context, File file, WVCallBackContext callback) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        boolean copied = false;
        if (uri != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                copied = out != null && FileUtils.copyFile(file.getAbsolutePath(), out);
            } catch (Exception ignored) {
            }
        }
        if (copied) {
            file.delete();
            callback.fireEvent("WVVideo.Event.saveVideoSuccess");
        } else {
            WVResult result = new WVResult();
            result.addData("msg", "insert video to album failed");
            callback.fireEvent("WVVideo.Event.saveVideoFailed", result.toJsonString());
        }
    }
}
