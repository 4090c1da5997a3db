/*
 * Exposes video-handling actions to a JavaScript bridge: compress, upload, play, save (download),
 * thumbnail and info, chosen by `execute` from the action name. Each handler parses its JSON
 * params on the calling thread and checks the cheap preconditions. Slow work is queued on the
 * WVThreadPool, and the worker reports back later through the same callback context. The
 * compression path runs ffprobe for the duration and frame size, re-encodes with ffmpeg into the
 * app cache directory, checks the output size, and optionally builds a Base64 thumbnail and copies
 * a camera capture to public storage. Results travel as WVResult maps whose "success" flag or
 * error "msg" the JavaScript side must inspect.
 */
package hk.gov.alvilio.mobile.common.superapp.plugin;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.taobao.windvane.file.FileAccesser;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.thread.WVThreadPool;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Session;
import com.google.gson.Gson;

import hk.gov.alvilio.mobile.miniapp.CEPCRPVideoPlayerActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import util.FileUtils;

/**
 * The inherited mContext supplies the cache, files and data directories, the content resolver and
 * activity launching for the instance handlers; the static helpers do not touch it.
 */
public class CEPCRP_CustomVideoCompress extends WVApiPlugin {
    // Inserts the given text right before the file extension
    public static String insertBeforeExtension(String fileName, String append) {
        // Only the last dot counts, so "clip.tar.mp4" with "_compressed" gives
        // "clip.tar_compressed.mp4". A name with no dot just gets the text appended at the end.
        int i = fileName.lastIndexOf(".");
        if (i == -1) {
            return fileName + append;
        }
        return fileName.substring(0, i) + append + fileName.substring(i);
    }

    // Tells whether the file lies inside the given directory
    private static boolean isInside(File dir, File file) throws IOException {
        // Canonical paths resolve ".." and symlinks before comparing. The trailing separator stops
        // a sibling such as "/x/cache2" matching "/x/cache" by plain prefix, and makes the
        // directory itself count as not inside.
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Picks the largest unit whose value exceeds 1. For example, 1536 gives fSize 1.5 and so "1.50
     * KiB", and 5,242,880 gives "5.00 MiB". Exactly 1024 gives fSize 1.0, which is not above 1, so
     * it prints "1024 B".
     */
    public static String formatSize(long size) {
        double fSize = size / 1024.0;
        double mSize = fSize / 1024.0;
        DecimalFormat df = new DecimalFormat("#.00");

        if (mSize > 1) {
            return df.format(mSize) + " MiB";
        }

        if (fSize > 1) {
            return df.format(fSize) + " KiB";
        }

        return size + " B";
    }

    /**
     * Lines are concatenated without separators, so line breaks in the body are dropped. Closing
     * the reader also closes the stream passed in.
     */
    public static String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        }
        return sb.toString();
    }

    /**
     * The full trace text built here is what every error path returns to JavaScript as "msg". The
     * error code such as "FILE_NOT_EXIST" therefore appears inside the exception line of the
     * trace.
     */
    public static String stackTraceOf(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        String message = sw.toString();
        try {
            pw.close();
            sw.close();
        } catch (IOException ignore) {
        }
        return message;
    }
    /**
     * Asks ffprobe for the first video stream as bare CSV, e.g. "1920,1080". It returns the longer
     * side first, so both 1920x1080 and 1080x1920 streams give {1920, 1080}. A non-zero ffprobe
     * return code throws FILE_CONVERT_FAILED.
     */
    public static int[] readVideoSize(String srcFilePath) {
        String cmd = String.format(
                "-v error -select_streams v:0 -show_entries stream=width,height -of csv=p=0 \"%s\"",
                srcFilePath
        );
        // FFprobeKit.execute runs synchronously and blocks until ffprobe exits; the callers in
        // this class reach it from pool threads.
        Session session = FFprobeKit.execute(cmd);
        Log.d("CEPCRP_CustomVideoCompress", session.getCommand());
        Log.d("CEPCRP_CustomVideoCompress", String.format("ReturnCode: %s", session.getReturnCode()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Output: %s", session.getOutput()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Error: %s", session.getFailStackTrace()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Spent: %s", session.getEndTime().getTime() - session.getStartTime().getTime()));
        Log.d("CEPCRP_CustomVideoCompress", "");

        ReturnCode code = session.getReturnCode();
        if (!ReturnCode.isSuccess(code)) {
            throw new RuntimeException("FILE_CONVERT_FAILED");
        }

        String outputString = session.getOutput();
        // The trim removes the trailing newline before splitting. Non-numeric text makes parseInt
        // throw, and the worker's catch reports that.
        String[] parts = outputString.trim().split(",");
        if (parts.length < 1) {
            throw new RuntimeException("FILE_CONVERT_FAILED");
        }

        int width = Integer.parseInt(parts[0]);
        int height = Integer.parseInt(parts[1]);
        // Equal sides fall into the portrait branch, which returns the same pair anyway.
        if (width > height) {
            // landscape
            return new int[]{width, height};
        }
        else {
            // portrait
            return new int[]{height, width};
        }
    }

    // Returns duration in second
    public static Double readDuration(String srcFilePath) {
        // With noprint_wrappers and nokey, ffprobe prints the bare container duration, e.g.
        // "12.345000", which is parsed as seconds. Output that is not a number makes parseDouble
        // throw.
        String cmd = String.format(
                "-v error -show_entries format=duration -of default=noprint_wrappers=1:nokey=1 \"%s\"",
                srcFilePath
        );
        Session session = FFprobeKit.execute(cmd);
        Log.d("CEPCRP_CustomVideoCompress", session.getCommand());
        Log.d("CEPCRP_CustomVideoCompress", String.format("ReturnCode: %s", session.getReturnCode()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Output: %s", session.getOutput()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Error: %s", session.getFailStackTrace()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Spent: %s", session.getEndTime().getTime() - session.getStartTime().getTime()));
        Log.d("CEPCRP_CustomVideoCompress", "");

        ReturnCode code = session.getReturnCode();
        if (!ReturnCode.isSuccess(code)) {
            throw new RuntimeException("FILE_CONVERT_FAILED");
        }

        // Video duration (seconds)
        Double duration = Double.parseDouble(session.getOutput().trim());
        return duration;
    }

    // Returns "landscape" or "portrait" based on the video thumbnail
    public static String orientation(String srcFilePath) {
        // Quality 0 gives the smallest JPEG, which is enough because only the decoded bitmap's
        // dimensions are compared. A square frame is reported as "portrait".
        byte[] bytes = Base64.decode(createThumbnail(srcFilePath, 0), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap.getWidth() > bitmap.getHeight()) {
            return "landscape";
        } else {
            return "portrait";
        }
    }

    /**
     * Builds one ffmpeg command string with libx264, the given preset and CRF, the yuv420p pixel
     * format, a bitrate cap and a scale filter. "+faststart" moves the MP4 index to the front of
     * the file. The call blocks for the whole encode and throws FILE_CONVERT_FAILED on a non-zero
     * return code.
     */
    public static void compressVideo(String srcFilePath, String destFilePath, String preset, int crf, int bitrateLimited, int resolution) {
        // -b:v 1M -maxrate 1M -bufsize 2M
        String videoCodec = "libx264";
        // The preset is spliced unquoted into the command, so it must be letters only; anything
        // else throws before ffmpeg runs.
        if (!preset.matches("[A-Za-z]+")) {
            throw new RuntimeException("FILE_CONVERT_FAILED");
        }
        String presetStr = "-c:v " + videoCodec + " -preset " + preset + " -crf " + crf + " -pix_fmt yuv420p";
        // bitrateLimited is in bits per second and is divided by 1024² to get the M values. The
        // default 2 * 1024 * 1024 gives "-b:v 2.00M -maxrate 2.00M -bufsize 4.00M", with the
        // buffer twice the cap.
        String bitrateStr = String.format("-b:v %sM -maxrate %sM -bufsize %sM",
                new DecimalFormat("#.00").format(bitrateLimited / 1024.0 / 1024.0),
                new DecimalFormat("#.00").format(bitrateLimited / 1024.0 / 1024.0),
                new DecimalFormat("#.00").format(bitrateLimited * 2.0 / 1024.0 / 1024.0));

        String orientation = orientation(srcFilePath);
        int[] videoSize = readVideoSize(srcFilePath);
        int dstWidth;
        int dstHeight;
        String scaleStr;
        // The orientation comes from the thumbnail, while the sizes come from ffprobe with the
        // long side first. In both branches `resolution` becomes the short side of the output, so
        // a source whose short side is smaller than it is scaled up.
        if ("landscape".equalsIgnoreCase(orientation)) {
            dstWidth = videoSize[0];
            dstHeight = videoSize[1];

            // Landscape case, with dstHeight as the short side. For 1920x1080 at 720 the factor is
            // 720/1080 ≈ 0.667, giving (int)(1920 × 0.667) = 1280 and "scale=1280:720".
            double widthFactor = (double) resolution / dstHeight;
            int newWidth = (int) (dstWidth * widthFactor);
            int newHeight = resolution;

            // Keep width / height ratio
            scaleStr = String.format("-vf \"scale=%s:%s\"", newWidth, newHeight);
        } else {
            // portrait
            dstWidth = videoSize[1];
            // Portrait case, with dstWidth as the short side. A 1080x1920 source is read as {1920,
            // 1080}, so dstWidth is 1080 and dstHeight is 1920; at 720 the height becomes 1280,
            // giving "scale=720:1280".
            dstHeight = videoSize[0];

            double widthFactor = (double) resolution / dstWidth;
            int newWidth = resolution;
            int newHeight = (int) (dstHeight * widthFactor);

            // Keep width / height ratio
            scaleStr = String.format("-vf \"scale=%s:%s\"", newWidth, newHeight);
        }

        // Both paths are wrapped in double quotes so spaces in them survive ffmpeg's argument
        // splitting. The order is input, codec, bitrate, scale, then output.
        String cmd = String.format(
                "-i \"%s\" %s %s %s -movflags +faststart \"%s\"",
                srcFilePath,
                presetStr,
                bitrateStr,
                scaleStr,
                destFilePath
        );

        // This is synchronous, like the ffprobe calls, and it holds the pool thread until encoding
        // finishes.
        Session session = FFmpegKit.execute(cmd);
        Log.d("CEPCRP_CustomVideoCompress", session.getCommand());
        Log.d("CEPCRP_CustomVideoCompress", String.format("ReturnCode: %s", session.getReturnCode()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Error: %s", session.getFailStackTrace()));
        Log.d("CEPCRP_CustomVideoCompress", String.format("Spent: %s", session.getEndTime().getTime() - session.getStartTime().getTime()));
        Log.d("CEPCRP_CustomVideoCompress", "");

        ReturnCode code = session.getReturnCode();
        if (!ReturnCode.isSuccess(code)) {
            throw new RuntimeException("FILE_CONVERT_FAILED");
        }
    }

    /**
     * Returns null when the platform cannot extract a frame. Otherwise it returns a JPEG at
     * `quality` (0–100) encoded as Base64 DEFAULT, which inserts line breaks in the text.
     */
    public static String createThumbnail(String srcFilePath, int quality) {
        String base64Str;
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(srcFilePath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The compress call writes the JPEG into the in-memory stream, and its bytes are then
            // Base64 encoded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            base64Str = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        else {
            base64Str = null;
        }
        return base64Str;
    }

    /**
     * A true return means the request was accepted or queued. Handlers return false only after
     * sending an error through `fail`.
     */
    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        if ("CEPCRP_CustomVideoCompress".equals(action)) {
            return compress(params, callbackContext);
        }
        else if ("CEPCRP_CustomVideoUpload".equals(action)) {
            return upload(params, callbackContext);
        }
        else if ("CEPCRP_CustomVideoPlayer".equals(action)) {
            return play(params, callbackContext);
        }
        else if ("CEPCRP_CustomVideoSave".equals(action)) {
            return save(params, callbackContext);
        }
        else if ("CEPCRP_CustomVideoThumbnail".equals(action)) {
            return thumbnail(params, callbackContext);
        }
        else if ("CEPCRP_CustomVideoInfo".equals(action)) {
            return info(params, callbackContext);
        }
        // An unrecognised action is answered with an empty success and returns true.
        return succeed(callbackContext, null);
    }

    /**
     * Sends {"msg": string} as an error and returns false, so handlers can write `return
     * fail(...)`.
     */
    public static boolean fail(WVCallBackContext callbackContext, String string) {
        WVResult wvr = new WVResult();
        wvr.addData("msg", string);
        callbackContext.error(wvr);
        return false;
    }

    /**
     * A null result is sent as a plain success with no data.
     */
    public static boolean succeed(WVCallBackContext callbackContext, WVResult wvr) {
        if (wvr == null) {
            callbackContext.success();
        }
        else {
            callbackContext.success(wvr);
        }
        return true;
    }

    /**
     * Runs on a pool thread. Any exception, including an ffprobe failure in readDuration, becomes
     * one error callback carrying the stack trace. "duration" is in seconds, and "size" is in
     * bytes next to its formatted form.
     */
    public static void sendInfo(File srcFile, String srcFilePath, WVCallBackContext callbackContext) {
        try {
            String name = srcFile.getName();
            String extension = FileUtils.getExtension(srcFile);
            // This ffprobe call is the slow step that makes `info` queue this method instead of
            // running it inline.
            Double duration = readDuration(srcFilePath);
            duration.doubleValue();
            long size = srcFile.length();
            String displaySize = formatSize(size);

            WVResult wvr = new WVResult();
            wvr.addData("path", srcFilePath);
            wvr.addData("name", name);
            wvr.addData("extension", extension);
            wvr.addData("duration", duration);
            wvr.addData("size", size);
            wvr.addData("displaySize", displaySize);
            succeed(callbackContext, wvr);
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoInfo", t.getMessage(), t);
            fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Path, existence and readability are checked synchronously, so these failures reach the
     * callback before anything is queued. The codes are thrown as RuntimeException messages and
     * come back inside the trace text.
     */
    public final boolean info(String params, WVCallBackContext callbackContext) {
        try {
            JSONObject jsonObj = new JSONObject(params);

            String srcFilePath = jsonObj.optString("path", "");
            if (srcFilePath.isEmpty()) {
                throw new RuntimeException("FILE_NOT_EXIST");
            }

            File srcFile = new File(srcFilePath);
            if (!srcFile.exists()) {
                throw new RuntimeException("FILE_NOT_EXIST");
            }

            if (!srcFile.canRead()) {
                throw new RuntimeException("PERMISSION_DENIED");
            }

            // Returns as soon as the task is queued; the file details arrive later through
            // callbackContext.
            WVThreadPool
                    .getInstance()
                    .execute(() -> sendInfo(srcFile, srcFilePath, callbackContext));
            return true;
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoInfo", t.getMessage(), t);
            return fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Hand-builds a multipart body: a "files" part sent as video/mp4 with the file's own name,
     * then the text fields "formNumberRequest" and "sessionIds", then the closing boundary. An
     * error during connection setup gives an error callback. Once the connection exists, transfer
     * and HTTP errors come back through a success callback whose "success" is false.
     */
    public static void uploadFile(String enterpriseURL, String methodRequest, int timeout, File srcFile, String formNumberRequest, String sessionIds, WVCallBackContext callbackContext) {
        HttpURLConnection connection = null;
        WVResult wvr = new WVResult();
        // The same string opens each part, and with a trailing "--" it closes the body.
        String boundary = "---------------------------" + System.currentTimeMillis();
        try {
            URL url = new URL(enterpriseURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(methodRequest);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The timeout is in milliseconds and applies separately to connecting and to each
            // read.
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoUpload", t.getMessage(), t);
            fail(callbackContext, stackTraceOf(t));
            return;
        }

        try {
            try (
                    OutputStream os = connection.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                    FileInputStream fileInputStream = new FileInputStream(srcFile)
            ) {
                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"files\"; filename=\"")
                        .append(srcFile.getName()).append("\"\r\n");
                // The flush pushes the buffered header text to os before the raw file bytes are
                // written straight to os. Without it, the headers could land after the content.
                writer.append("Content-Type: video/mp4").append("\r\n\r\n").flush();

                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
                // os is flushed first so that all file bytes are in the stream before the writer
                // appends the CRLF that ends the file part.
                os.flush();
                writer.append("\r\n").flush();

                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"formNumberRequest\"\r\n\r\n");
                writer.append(formNumberRequest).append("\r\n").flush();

                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"sessionIds\"\r\n\r\n");
                writer.append(sessionIds).append("\r\n").flush();

                // The final delimiter carries the extra "--", which marks the end of the multipart
                // body.
                writer.append("--").append(boundary).append("--\r\n\r\n").flush();

                // The request is sent and the response headers are awaited here; the body is
                // already fully written by this point.
                int responseCode = connection.getResponseCode();
                Log.d("CEPCRP_CustomVideoUpload", "responseCode: " + responseCode);

                // Any 2xx status counts as success; other statuses read their body from the error
                // stream instead.
                boolean success = (responseCode >= 200 && responseCode < 300);
                InputStream inputStream = success ? connection.getInputStream() : connection.getErrorStream();
                String responseText = readStream(inputStream);
                Log.d("CEPCRP_CustomVideoUpload", "responseText: " + responseText);

                wvr.addData("responseCode", responseCode);
                wvr.addData("responseText", responseText);
                wvr.addData("success", success);
                // For non-2xx responses the body is also copied into "msg", the same key that
                // exception paths fill.
                if(!success) {
                    wvr.addData("success", false);
                    wvr.addData("msg", responseText);
                }
            } catch (Throwable t) {
                Log.e("CEPCRP_CustomVideoUpload", t.getMessage(), t);
                wvr.addData("success", false);
                wvr.addData("msg", stackTraceOf(t));
            } finally {
                // Runs whether or not the transfer threw, and always before the callback below.
                connection.disconnect();
            }
            succeed(callbackContext, wvr);
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoUpload", t.getMessage(), t);
            fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Defaults are method POST, formNumberRequest "crp009", empty sessionIds and a timeout of
     * 30,000 ms. All validation runs on the calling thread, and only the network transfer is
     * queued.
     */
    public final boolean upload(String params, WVCallBackContext callbackContext) {
        try {
            JSONObject jsonObj = new JSONObject(params);
            String enterpriseURL = jsonObj.optString("url",  "");
            String methodRequest = jsonObj.optString("method",  "POST");
            String srcFilePath = jsonObj.optString("filePath",  "");
            String formNumberRequest = jsonObj.optString("formNumberRequest", "crp009");
            String sessionIds = jsonObj.optString("sessionIds", "");
            int timeout = jsonObj.optInt("timeout", 30 * 1000);

            if (TextUtils.isEmpty(enterpriseURL)) {
                return fail(callbackContext, "url can not be empty");
            }

            if (TextUtils.isEmpty(methodRequest)) {
                return fail(callbackContext, "method can not be empty");
            }

            if (TextUtils.isEmpty(srcFilePath)) {
                return fail(callbackContext, "filePath can not be empty");
            }

            if(TextUtils.isEmpty(formNumberRequest)) {
                return fail(callbackContext, "formNumberRequest can not be empty");
            }

            File srcFile = new File(srcFilePath);
            // 檢查文件路径是否存在
            if (!srcFile.exists()) {
                return fail(callbackContext, "FILE_NOT_EXIST");
            }

            if (!srcFile.canRead()) {
                return fail(callbackContext, "PERMISSION_DENIED");
            }

            // Of the app's own data only the cache (compressed and saved videos) and recorded movies are sent
            if (isInside(new File(mContext.getApplicationInfo().dataDir), srcFile)
                    && !isInside(mContext.getCacheDir(), srcFile) && !isInside(new File(mContext.getFilesDir(), "movies"), srcFile)) {
                // A path inside the app's data directory is refused unless it is under the cache
                // directory or files/movies. Paths outside the data directory, such as external
                // storage, pass this check.
                return fail(callbackContext, "PERMISSION_DENIED");
            }

            // From here the outcome is delivered only through uploadFile's callbacks.
            WVThreadPool.getInstance().execute(() -> uploadFile(enterpriseURL, methodRequest, timeout, srcFile, formNumberRequest, sessionIds, callbackContext));
            return true;
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoUpload", t.getMessage(), t);
            return fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Runs on a pool thread. The single response is sent from the finally block, so a failed
     * compression still arrives as a success callback with "success" false. The camera copy in
     * finally runs whatever the compression outcome, and its result is merged into the same
     * WVResult.
     */
    public final void compressWorker(String srcFilePath,
                                boolean enableConversion, int fileSizeAllowCompress, int bitrateLimited, String preset, int crf, int resolution, int fileSizeLimit,
                                boolean enableThumbnail, int thumbnailQuality,
                                boolean capturedFromCamera, String cameraType, String fileName, String mimeType,
                                WVCallBackContext callbackContext) {
        WVResult wvr = new WVResult();
        File srcFile = null;
        File destFile = null;
        String destFilePath;

        // Used only for the elapsed-time log once the encode finishes.
        Date start = new Date();

        try {
            srcFile = new File(srcFilePath);
            // 檢查文件路径是否存在
            if (!srcFile.exists()) {
                throw new RuntimeException("FILE_NOT_EXIST");
            }

            if (enableConversion) {
                // Reject videos that cannot fit into the allowed size at the limited bitrate
                Double duration = readDuration(srcFilePath);
                // Bytes × 8 ÷ bits per second gives the longest duration that fits. With the
                // defaults that is 52,428,800 × 8 ÷ 2,097,152 = 200 s, so a 201 s clip is rejected
                // before any encoding. A bitrateLimited of 0 makes the limit infinite, and nothing
                // is rejected here.
                if (duration > (fileSizeAllowCompress * 8.0 / bitrateLimited)) {
                    throw new RuntimeException("FILE_TOO_LARGE");
                }

                String extension = FileUtils.getExtension(srcFile);
                if (extension.isEmpty()) {
                    throw new RuntimeException("FILE_TYPE_NOT_SUPPORTED");
                }

                // A non-mp4 source keeps its full name plus ".mp4", so "clip.mov" becomes
                // "clip.mov.mp4". An mp4 source keeps its name unchanged.
                String destFileName = srcFile.getName();
                if (!"mp4".equalsIgnoreCase(extension)) {
                    extension = "mp4";
                    destFileName += "." + extension;
                }
                File destDir = mContext.getCacheDir();
                destFile = new File(destDir, destFileName);
                // If the source already sits in the cache directory under that name, for example
                // from an earlier call, encoding over it would destroy the input. The output then
                // becomes "clip_compressed.mp4" instead.
                if (destFile.getCanonicalFile().equals(srcFile.getCanonicalFile())) {
                    destFile = new File(destDir, insertBeforeExtension(destFileName, "_compressed"));
                }
                destFilePath = destFile.getAbsolutePath();
                // A leftover file at the output path is removed before encoding, so the length
                // checked below belongs to this run's output.
                if (destFile.exists()) {
                    FileAccesser.deleteFile(destFile);
                }

                compressVideo(srcFilePath, destFilePath, preset, crf, bitrateLimited, resolution);

                // Only the encoded output is measured against fileSizeLimit. When it is over,
                // FILE_TOO_LARGE is thrown and the response carries no path.
                if (destFile.length() > fileSizeLimit) {
                    throw new RuntimeException("FILE_TOO_LARGE");
                }

                Log.d("CEPCRP_CustomVideoCompress", "File Src: " + Uri.fromFile(destFile).toString());
                Log.d("CEPCRP_CustomVideoCompress", "File Size: " + formatSize(destFile.length()));

                Date end = new Date();
                Log.d("CEPCRP_CustomVideoCompress", String.format("Spent: %s (ms)", end.getTime() - start.getTime()));
                Log.d("CEPCRP_CustomVideoCompress", "");

                // "name" is the source file's name, while "path" and "size" describe the
                // compressed output in the cache directory.
                wvr.addData("name", srcFile.getName());
                wvr.addData("path", destFilePath);
                wvr.addData("size", destFile.length());

                wvr.addData("extension", extension);
                wvr.addData("duration", duration);
            }

            if (enableThumbnail) {
                File imgFile;
                // When conversion ran, the thumbnail is taken from the compressed output;
                // otherwise it comes from the source. It can be null if no frame is extracted.
                if (destFile != null) {
                    imgFile = destFile;
                }
                else {
                    imgFile = srcFile;
                }
                String thumbnail = createThumbnail(imgFile.getAbsolutePath(), thumbnailQuality);
                wvr.addData("thumbnail", thumbnail);
            }

            // This is reached only when every enabled step above finished without throwing.
            wvr.addData("success", true);
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoCompress", t.getMessage(), t);
            // A fresh result drops any partial fields such as "path". It keeps srcFilePath and
            // capturedFromCamera so the caller can tell which input failed.
            wvr = new WVResult();
            wvr.addData("success", false);
            wvr.addData("srcFilePath", srcFilePath);
            wvr.addData("capturedFromCamera", capturedFromCamera);
            wvr.addData("msg", stackTraceOf(t));
        } finally {
            // This sits in finally, so a camera capture is saved even when conversion failed or
            // was disabled. destFile is reassigned in the video branch only after it has been used
            // above.
            if (capturedFromCamera) {
                try {
                    if ("video".equalsIgnoreCase(cameraType)) {
                        // Save to Movies folder
                        File moviesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                        // The copy below uses the original source file, not the compressed output.
                        String mediaFolderName = moviesDirectory.getAbsolutePath();
                        destFile = new File(mediaFolderName, fileName);
                        Path destPath = destFile.toPath();
                        int counter = 1;
                        // Each candidate is built from the original fileName. If "clip.mp4" and
                        // "clip (1).mp4" both exist, the loop settles on "clip (2).mp4".
                        while (Files.exists(destPath)) {
                            String newFileName = insertBeforeExtension(fileName, " (" + counter + ")");
                            destPath = Paths.get(destFile.getParent(), newFileName);
                            counter++;
                        }
                        // A fileName whose ".." segments resolve outside Movies throws
                        // PERMISSION_DENIED as an IOException. The catch below then adds it to
                        // "msg".
                        if (!isInside(moviesDirectory, destPath.toFile())) {
                            throw new IOException("PERMISSION_DENIED");
                        }
                        Path srcPath = srcFile.toPath();
                        // The loop has already chosen an unused name; REPLACE_EXISTING only
                        // matters if that name appears in the meantime.
                        Files.copy(srcPath, destPath, StandardCopyOption.REPLACE_EXISTING);
                    }

                    // Photos go through MediaStore rather than a direct file copy. The image is
                    // decoded from srcFilePath and re-encoded into the new entry.
                    if ("photo".equalsIgnoreCase(cameraType)) {
                        // Save to Pictures folder
                        ContentValues values = new ContentValues();
                        // RELATIVE_PATH asks the system to place the new entry under Pictures.
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

                        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (uri != null) {
                            try (OutputStream os = mContext.getContentResolver().openOutputStream(uri)) {
                                if (os != null) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(srcFilePath); // Load the bitmap from file
                                    if (bitmap != null) {
                                        // image/jpeg and image/jpg are written as JPEG and every
                                        // other mime type as PNG, both at quality 100. A null URI,
                                        // stream or bitmap writes no pixel data and adds nothing
                                        // to the result.
                                        Bitmap.CompressFormat format = "image/jpeg".equalsIgnoreCase(mimeType) || "image/jpg".equalsIgnoreCase(mimeType)
                                                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                                        bitmap.compress(format, 100, os); // Compress and write
                                        os.flush();
                                        bitmap.recycle(); // Free bitmap memory
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // Only IOExceptions land here, from the copy or the containment check. If
                    // "msg" is empty, the trace becomes "msg". If compression already failed,
                    // "msg" becomes a JSON array of both traces, and "success" keeps whatever
                    // value it already had.
                    Log.e("CEPCRP_CustomVideoCompress", e.getMessage(), e);
                    String msg = wvr.get("msg", "");
                    if (msg.isEmpty()) {
                        wvr.addData("msg", stackTraceOf(e));
                    } else {
                        List<String> list = Arrays.asList(msg, stackTraceOf(e));
                        Gson gson = new Gson();
                        wvr.addData("msg", gson.toJson(list));
                    }
                }
            }

            // The logged JSON includes the full Base64 thumbnail when one was made.
            Log.d("CEPCRP_CustomVideoCompress", wvr.toJsonString());
            succeed(callbackContext, wvr);
        }
    }

    /**
     * Only JSON parsing can fail synchronously here; file existence and size checks happen in the
     * worker. fileSizeAllowCompress falls back to fileSizeLimit, and resolution 720 is the short
     * side of the output.
     */
    public final boolean compress(String params, WVCallBackContext callbackContext) {
        try {
            JSONObject jsonObj = new JSONObject(params);

            boolean enableConversion = jsonObj.optBoolean("enableConversion", true);
            boolean enableThumbnail = jsonObj.optBoolean("enableThumbnail", true);
            boolean capturedFromCamera = jsonObj.optBoolean("capturedFromCamera", false);
            String cameraType = jsonObj.optString("cameraType", "video");
            String fileName = jsonObj.optString("fileName", "");
            String mimeType = jsonObj.optString("mimeType", "");

            // Source file path
            String srcFilePath = jsonObj.optString("filePath", "");
            // Output file size limitation
            // 50 * 1024 * 1024 Bytes = 50 MiB
            int fileSizeLimit = jsonObj.optInt("fileSizeLimit", 50 * 1024 * 1024);
            // Source file size limitation (for conversion), defaults to the output limit
            int fileSizeAllowCompress = jsonObj.optInt("fileSizeAllowCompress", fileSizeLimit);

            // The preset must pass compressVideo's letters-only check, or the worker reports
            // FILE_CONVERT_FAILED.
            String preset = jsonObj.optString("preset", "faster");
            int crf = jsonObj.optInt("crf", 1);

            // The value is in bits per second; the default 2 * 1024 * 1024 becomes "2.00M" in the
            // ffmpeg command.
            int bitrateLimited = jsonObj.optInt("bitrateLimited", 2 * 1024 * 1024);

            // 720p
            int resolution = jsonObj.optInt("resolution", 720);

            // This is JPEG quality from 0 to 100, passed to createThumbnail.
            int thumbnailQuality = jsonObj.optInt("thumbnailQuality", 100);

            // The worker always reports through callbackContext, so this handler returns true
            // straight after queueing.
            WVThreadPool.getInstance().execute(() -> {
                compressWorker(srcFilePath,
                        enableConversion, fileSizeAllowCompress, bitrateLimited, preset, crf, resolution, fileSizeLimit,
                        enableThumbnail, thumbnailQuality,
                        capturedFromCamera, cameraType, fileName, mimeType,
                        callbackContext);
            });
            return true;
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoCompress", t.getMessage(), t);
            return fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Sends a request with a JSON content type plus optional caller headers, and writes the body
     * into the cache directory only on HTTP 200. Setup errors give an error callback. Once the
     * connection exists, HTTP and I/O problems come back as a success callback carrying "success"
     * false.
     */
    public final void download(String enterpriseURL, String methodRequest, int timeout, JSONObject jsonObjectHeader, String destFileName, WVCallBackContext callbackContext) {
        HttpURLConnection connection;
        WVResult wvr = new WVResult();
        File destFile;
        try {
            URL url = new URL(enterpriseURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(methodRequest);
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setUseCaches(false);
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);

            // setRequestProperty replaces earlier values, so a caller header such as
            // "Content-Type" overrides the default set above.
            if (jsonObjectHeader != null) {
                Iterator<String> headersKey = jsonObjectHeader.keys();
                while (headersKey.hasNext()) {
                    String key = headersKey.next();
                    String value = jsonObjectHeader.optString(key);
                    connection.setRequestProperty(key, value);
                }
            }

            File destDir = mContext.getCacheDir();
            destFile = new File(destDir, destFileName);
            // destFileName comes from the caller. A name such as "../x" that resolves outside the
            // cache directory is rejected with PERMISSION_DENIED.
            if (!isInside(destDir, destFile)) {
                throw new IOException("PERMISSION_DENIED");
            }
            // A previous download under the same name is removed before the new request.
            if (destFile.exists()) {
                destFile.delete();
            }
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoSave", t.getMessage(), t);
            fail(callbackContext, stackTraceOf(t));
            return;
        }

        try {
            // getResponseCode sends the request and caches the code, so the second call below
            // returns the same value without another request. Opening the FileOutputStream creates
            // the file even for non-200 responses.
            try (
                    InputStream is = connection.getResponseCode() == HttpURLConnection.HTTP_OK
                            ? connection.getInputStream() : connection.getErrorStream();
                    FileOutputStream fos = new FileOutputStream(destFile)) {

                // This reads the status already obtained when the resources were opened, so no
                // second request goes out.
                int responseCode = connection.getResponseCode();
                boolean success = (responseCode == HttpURLConnection.HTTP_OK);
                if (success) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                    }
                    fos.flush();
                }
                else {
                    // For a non-200 response the error body becomes "msg" and the file stays
                    // empty.
                    InputStream inputStream = is;
                    String responseText = readStream(inputStream);
                    wvr.addData("msg", responseText);
                }

                wvr.addData("responseCode", responseCode);
                wvr.addData("success", success);
                // For a non-200 response the file exists but is empty, so "success" stays false. A
                // 200 with an empty body is also forced to false by this check.
                if(!destFile.exists() || destFile.length() == 0) {
                    wvr.addData("success", false);
                }
            } finally {
                connection.disconnect();
            }
            succeed(callbackContext, wvr);
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoSave", t.getMessage(), t);
            fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Defaults are method GET and a 30,000 ms timeout. "headers" is optional, and optJSONObject
     * yields null when it is absent or not an object.
     */
    public final boolean save(String params, WVCallBackContext callbackContext) {
        try {
            JSONObject jsonObj = new JSONObject(params);
            String enterpriseURL = jsonObj.optString("url",  "");
            String destFileName = jsonObj.optString("fileName",  "");
            String methodRequest = jsonObj.optString("method", "GET");
            int timeout = jsonObj.optInt("timeout", 30 * 1000);
            JSONObject jsonObjectHeader = jsonObj.optJSONObject("headers");

            // A missing URL and a missing fileName both get the same FILE_NOT_EXIST message.
            if (enterpriseURL.isEmpty() || destFileName.isEmpty()) {
                return fail(callbackContext, "FILE_NOT_EXIST");
            }

            // The result, including the HTTP status, arrives later through download's callbacks.
            WVThreadPool.getInstance().execute(() -> {
                download(enterpriseURL, methodRequest, timeout, jsonObjectHeader, destFileName, callbackContext);
            });
            return true;
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoSave", t.getMessage(), t);
            return fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Checks run in order: path, then permission, then existence, then readability, and the first
     * failure is returned.
     */
    public final boolean play(String params, WVCallBackContext callbackContext) {
        try {
            JSONObject jsonObj = new JSONObject(params);

            String srcFilePath = jsonObj.optString("path", "");
            if (srcFilePath.isEmpty()) {
                return fail(callbackContext, "FILE_NOT_EXIST");
            }

            // On Android 13 and later the READ_MEDIA_VIDEO runtime permission must be granted;
            // earlier versions skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean videoPermission = ContextCompat.checkSelfPermission(mContext, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED;
                if (!videoPermission) {
                    return fail(callbackContext, "PERMISSION_DENIED");
                }
            }

            File srcFile = new File(srcFilePath);
            if (!srcFile.exists()) {
                return fail(callbackContext, "FILE_NOT_EXIST");
            }

            if (!srcFile.canRead()) {
                return fail(callbackContext, "PERMISSION_DENIED");
            }

            // The player activity receives the path as the "path" extra.
            Intent intent = new Intent(this.mContext, CEPCRPVideoPlayerActivity.class);
            intent.putExtra("path", srcFilePath);
            this.mContext.startActivity(intent);

            // Success is reported once the activity launch has been requested, not when playback
            // starts.
            return succeed(callbackContext, null);
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoPlayer", t.getMessage(), t);
            return fail(callbackContext, stackTraceOf(t));
        }
    }

    /**
     * Reuses the compress path with conversion and the camera save forced off and the thumbnail
     * forced on. The worker then only makes a thumbnail of the source file. Other params such as
     * filePath and thumbnailQuality pass through unchanged.
     */
    public final boolean thumbnail(String params, WVCallBackContext callbackContext) {
        try {
            JSONObject jsonObj = new JSONObject(params);
            // put overwrites any caller-supplied values for these keys, so they cannot be
            // re-enabled from params.
            jsonObj.put("enableConversion", false);
            jsonObj.put("enableThumbnail", true);
            jsonObj.put("capturedFromCamera", false);

            String newParams = jsonObj.toString();
            return compress(newParams, callbackContext);
        } catch (Throwable t) {
            Log.e("CEPCRP_CustomVideoThumbnail", t.getMessage(), t);
            return fail(callbackContext, stackTraceOf(t));
        }
    }
}
