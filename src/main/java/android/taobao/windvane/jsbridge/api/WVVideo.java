/*
 * Exposes two bridge actions to web pages: chooseVideo records a clip with the camera or picks one
 * from the system gallery, then reports its path, size, duration and dimensions;
 * saveVideoToPhotosAlbum downloads an http(s) video and inserts it into the device's video
 * collection. execute first starts a runtime permission request, and only the granted branch sets
 * isAlive and calls the synchronized worker. chooseVideo stores the page callback in
 * mVideoCallback and launches an activity for result, which onActivityResult later answers through
 * that same field. Saving runs on the thread pool, where a worker blocks on a latch while the
 * Downloader works and the listener copies the finished file into MediaStore.
 */
package android.taobao.windvane.jsbridge.api;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.jsbridge.utils.FileUtils;
import android.taobao.windvane.jsbridge.utils.UriUtils;
import android.taobao.windvane.jsbridge.utils.VideoUtils;
import android.taobao.windvane.jsbridge.utils.WVUtils;
import android.taobao.windvane.runtimepermission.PermissionProposer;
import android.taobao.windvane.thread.WVThreadPool;
import android.taobao.windvane.util.EnvUtil;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.view.PopupWindowController;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves both actions, so mVideoCallback and takeVideoTmpPath hold only the most
 * recent chooseVideo call's state; a second chooseVideo before the first result arrives makes the
 * result go to the newer callback.
 */
public class WVVideo extends WVApiPlugin {

    private static final String TAG = "WVVideo";

    /**
     * Request codes for startActivityForResult; shouldReceiveActivityResult claims only these two,
     * and onActivityResult branches on them to tell gallery picks from camera captures.
     */
    private static final int REQUEST_SELECT_VIDEO = 0x52;
    private static final int REQUEST_TAKE_VIDEO = 0x53;
    private static final String CHOOSE_VIDEO = "chooseVideo";
    private static final String SAVE_VIDEO_TO_PHOTOS_ALBUM = "saveVideoToPhotosAlbum";
    private static final String[] METHODS = {CHOOSE_VIDEO, SAVE_VIDEO_TO_PHOTOS_ALBUM};
    /**
     * Absolute path the camera was asked to write to, set by useCamera; onActivityResult falls
     * back to it when the capture result carries no data URI. Empty until the first recording.
     */
    private String takeVideoTmpPath = "";
    /**
     * Shared between chooseVideo, the popup listener and the asynchronous result handlers, which
     * all answer the page through it.
     */
    private WVCallBackContext mVideoCallback = null;
    private PopupWindowController mPopupController;
    private boolean mUseCN = false;
    /**
     * The labels double as the view tags that popupClickListener compares against, so display text
     * and dispatch come from the same array; chooseVideo overwrites both entries with English text
     * outside the CN environment.
     */
    private final String[] mPopupMenuTags = new String[] {"录像", "从相册选择"};

    public static Object getMethods() {
        return METHODS;
    }

    /**
     * Hides the popup first, then dispatches on the clicked view's tag; a tag matching neither
     * label is reported to the page as CANCELED_BY_USER.
     */
    protected View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPopupController.hide(true);
            if (mPopupMenuTags[0].equals(v.getTag())) {
                // open the camera
                useCamera(mVideoCallback);
            } else if (mPopupMenuTags[1].equals(v.getTag())) {
                // The popup's gallery choice always picks a single video (multiSelect 0).
                selectVideo(0, mVideoCallback);
            } else {
                TaoLog.w("WVCamera", "take video cancel, and callback.");
                WVUtils.safeError(mVideoCallback, "CANCELED_BY_USER");
            }
        }
    };

    /**
     * Launches ACTION_PICK for any video MIME type; the answer arrives in onActivityResult under
     * REQUEST_SELECT_VIDEO. Only the value 1 enables EXTRA_ALLOW_MULTIPLE, so for example
     * multiSelect 2 behaves as a single pick, and even with several picked only the first is
     * reported.
     */
    private void selectVideo(int multiSelectInt, WVCallBackContext callback) {
        TaoLog.d(TAG,"start to pick video from system album.");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        boolean allowMulti = multiSelectInt == 1;
        if (allowMulti) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        intent.setType("video/*");
        // startActivityForResult exists only on Activity; with any other context the page gets an
        // error at once and no result will follow.
        if (mContext instanceof Activity) {
            ((Activity)mContext).startActivityForResult(intent, REQUEST_SELECT_VIDEO);
        } else {
            WVUtils.safeError(callback, "context is not activity");
        }
    }

    /**
     * Reached only from the permission-granted task, which sets isAlive first. Mode "camera"
     * records, "video" opens the gallery, and anything else, including a missing mode that
     * optString yields as empty, shows a two-item popup.
     */
    private synchronized void chooseVideo(final String params, WVCallBackContext callback) {
        if (!isAlive) {
            return;
        }

        // Stored before branching so the popup listener and onActivityResult can answer this same
        // call later.
        mVideoCallback = callback;
        try {
            JSONObject obj = new JSONObject(params);
            String mode = obj.optString("mode");
            if ("camera".equals(mode)) {
                useCamera(callback);
            } else if ("video".equals(mode)) {
                int multiSelectInt = 0;
                // Without the key the value stays 0; a non-numeric value also yields 0 from
                // optInt, so either case means single selection.
                boolean multiSelect = obj.has("multiSelect");
                if (multiSelect) {
                    multiSelectInt = obj.optInt("multiSelect");
                }

                selectVideo(multiSelectInt, callback);
            } else {
                try {
                    // Outside the CN environment, and unless mUseCN keeps the defaults, the labels
                    // switch to English.
                    if (!EnvUtil.isCN() && !mUseCN) {
                        mPopupMenuTags[0] = "Take video";
                        mPopupMenuTags[1] = "Select from album";
                    }

                    // Built once on the first popup and reused for later calls.
                    if (mPopupController == null) {
                        mPopupController = new PopupWindowController(mContext, mWebView.getView(), mPopupMenuTags,
                            popupClickListener);
                    }
                    mPopupController.show();
                } catch (Exception e) {
                    TaoLog.w("WVCamera", e.getMessage());
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            WVUtils.safeError(callback, "parse param error: " + ex.getMessage());
        }
    }

    /**
     * Checks camera availability, creates a unique .mp4 under the app's files/movies folder,
     * exposes it through FileProvider, and asks the capture activity to write there.
     */
    private void useCamera(WVCallBackContext callback) {
        if (!isHasCameraPermission()) {
            if (callback != null) {
                WVResult failResult = new WVResult();
                failResult.addData("msg", "NO_PERMISSION");
                callback.error(failResult);
            }
            return;
        }

        // Kept in the field so onActivityResult can find the recording when the camera returns no
        // URI.
        takeVideoTmpPath = getNewFileLocation(Environment.DIRECTORY_MOVIES);
        File newFile = new File(takeVideoTmpPath);
        Uri uri = FileProvider.getUriForFile(mContext, getFileProviderAuthority(), newFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //指定照相机拍摄视频文件保存路径
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        if (mContext instanceof Activity) {
            ((Activity)mContext).startActivityForResult(cameraIntent, REQUEST_TAKE_VIDEO);
        } else {
            WVUtils.safeError(callback, "context is not activity");
        }
    }

    /**
     * The authority is derived from the package name, e.g. package com.example.app gives
     * com.example.app.windvane.fileprovider.
     */
    private String getFileProviderAuthority() {
        return mContext.getPackageName() + ".windvane.fileprovider";
    }

    /**
     * Only DIRECTORY_MOVIES maps to the subfolder "movies"; any other type leaves the path empty,
     * so the file lands directly in getFilesDir(). The name is a random UUID plus .mp4, e.g.
     * <filesDir>/movies/<uuid>.mp4.
     */
    private String getNewFileLocation(String type) {
        String path = "";
        if (type.equals(Environment.DIRECTORY_MOVIES)) {
            path = "movies";
        }
        File dir = new File(mContext.getFilesDir(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File newFile = new File(dir.getAbsolutePath() + File.separator + UUID.randomUUID().toString() + ".mp4");
        return newFile.getAbsolutePath();
    }

    /**
     * Probes by opening and immediately releasing the default camera. Any throwable yields false:
     * a security denial, a camera held elsewhere, or no back camera, where Camera.open returns
     * null and the release call throws.
     */
    private boolean isHasCameraPermission() {
        try {
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Returns true for either known action as soon as the permission task is started, before the
     * user answers; the page's real result comes later through callback. Unknown actions, or any
     * exception while building the task, return false.
     */
    @Override
    public boolean execute(final String action, final String params, final WVCallBackContext callback) {
        try {
            if (CHOOSE_VIDEO.equals(action)) {
                //android 12及以下需要：存储读取权限 + 摄像头 + 录音权限
                //android 13：READ_MEDIA_VIDEO + 摄像头
                if (mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Both the app's target SDK and the device must be at API 33 for the granular
                    // READ_MEDIA_VIDEO permission; e.g. an app targeting 32 on an API 33 device
                    // takes the older branch with storage and audio permissions.
                    PermissionProposer.buildPermissionTask(mContext,
                            new String[] {
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.CAMERA
                            },
                            "您现在使用的功能需要获取您的拍照权限和访问媒体权限，用于录制视频、选取视频等场景")
                            .setTaskOnPermissionGranted(new Runnable() {
                                @Override
                                public void run() {
                                    // isAlive must be true before the call, because chooseVideo
                                    // returns silently otherwise.
                                    isAlive = true;
                                    chooseVideo(params, callback);
                                }
                            })
                            .setTaskOnPermissionDenied(new Runnable() {
                                @Override
                                public void run() {
                                    WVResult failResult = new WVResult();
                                    failResult.addData("msg", "NO_PERMISSION");
                                    callback.error(failResult);
                                }
                            })
                            .execute();
                } else {
                    // The older branch also asks for RECORD_AUDIO, since camera recordings capture
                    // sound.
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    PermissionProposer.buildPermissionTask(mContext,
                            permissions,
                            "您现在使用的功能需要获取您的拍照权限和访问媒体权限，用于选取视频")
                            .setTaskOnPermissionGranted(new Runnable() {
                                @Override
                                public void run() {
                                    isAlive = true;
                                    chooseVideo(params, callback);
                                }
                            })
                            .setTaskOnPermissionDenied(new Runnable() {
                                @Override
                                public void run() {
                                    WVResult failResult = new WVResult();
                                    failResult.addData("msg", "NO_PERMISSION");
                                    callback.error(failResult);
                                }
                            })
                            .execute();
                }
                return true;
            } else if (SAVE_VIDEO_TO_PHOTOS_ALBUM.equals(action)) {
                // From API 29 an app can insert its own media through MediaStore without storage
                // permission, so saving starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isAlive = true;
                    saveVideosToAlbum(params, callback);
                } else {//android 10以下，需要存储权限
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    PermissionProposer.buildPermissionTask(mContext,
                            permissions,
                            "您现在使用的功能需要获取您的访问媒体权限，用于将视频保存至相册的场景")//只提示存储权限，android 10及以上不需要
                            .setTaskOnPermissionGranted(new Runnable() {
                                @Override
                                public void run() {
                                    isAlive = true;
                                    saveVideosToAlbum(params, callback);
                                }
                            })
                            .setTaskOnPermissionDenied(new Runnable() {
                                @Override
                                public void run() {
                                    WVResult failResult = new WVResult();
                                    failResult.addData("msg", "NO_PERMISSION");
                                    callback.error(failResult);
                                }
                            })
                            .execute();
                }

                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Validates the url and hands the download to the thread pool; the lock covers only validation
     * and scheduling, not the download itself.
     */
    private synchronized void saveVideosToAlbum(String params, WVCallBackContext callback) {
        if (!isAlive) {
            return;
        }

        String url;
        try {
            JSONObject jsonParams = new JSONObject(params);
            // A missing url key becomes an empty string, which the next check rejects.
            url = jsonParams.optString("url", "");

            if (TextUtils.isEmpty(url)) {
                WVResult failResult = new WVResult();
                failResult.addData("msg", "url can not be empty");
                callback.error(failResult);
                return;
            }
            if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                WVResult failResult = new WVResult();
                failResult.addData("msg", "url is not http url or https url");
                callback.error(failResult);
                return;
            }

            // Moved off the calling thread because startDownload blocks until the download
            // finishes.
            WVThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    startDownload(url, callback);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            WVResult failResult = new WVResult();
            failResult.addData("msg","parse param error: " + e.getMessage());
            callback.error(failResult);
        }
    }

    /**
     * Downloads into <cacheDir>/windvane under a timestamped name such as <millis>_windvane.mp4,
     * then blocks this pool thread until the listener counts the latch down.
     */
    private void startDownload(String videoUrl, WVCallBackContext callback) {
        String filePath = mContext.getCacheDir() + "/windvane";
        List<Item> downloadList = new ArrayList<>(1);

        Item item = new Item();
        item.url = videoUrl;
        item.name = System.currentTimeMillis() + "_windvane.mp4";
        downloadList.add(item);

        Param downloadParam = new Param();

        DownloadRequest request = new DownloadRequest();
        request.downloadList = downloadList;
        request.downloadParam = downloadParam;
        downloadParam.network = 7;
        downloadParam.fileStorePath = filePath;
        downloadParam.callbackCondition = 0;
        downloadParam.bizId = "windvane";
        downloadParam.priority = 20;

        // Count 1 matches the single countDown in the listener's onFinish.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Downloader.getInstance().download(request, getListener(countDownLatch, callback));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            TaoLog.e(TAG,  "WVVideo countDownLatch await error", e);
            WVResult failResult = new WVResult();
            failResult.addData("msg", "error: " + e.getMessage());
            callback.error(failResult);
        }
    }

    /**
     * Ties one download to its latch and callback. Error reports and the empty-path report are
     * posted to the UI thread, while saveVideo runs directly on whichever thread calls
     * onDownloadFinish.
     */
    public DownloadListener getListener(CountDownLatch countDownLatch, WVCallBackContext callback) {
        return new DownloadListener() {
            @Override
            public void onPreDownload() {
            }

            @Override
            public void onDownloadProgress(int percent) {
                TaoLog.d(TAG,"on process " + percent);
            }

            @Override
            public void onDownloadStateChange(String url, boolean downloadState) {
                TaoLog.d(TAG, "onDownloadStateChange: " + url + ", b: " + downloadState);
            }

            @Override
            public void onFinish(boolean isSuccess) {
                TaoLog.d(TAG,"onFinish " + isSuccess);
                // The only place the latch is counted down, releasing the thread waiting in
                // startDownload.
                countDownLatch.countDown();
            }

            @Override
            public void onDownloadError(String url, int errorCode, String errorMsg) {
                TaoLog.e(TAG,"onDownloadError " + errorCode + ">" + errorMsg);
                // Posted to the UI thread; the page receives both the error callback and a
                // saveVideoFailed event carrying the same JSON.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WVResult failResult = new WVResult();
                        failResult.addData("msg", "download error: " + errorCode + " -> " + errorMsg);
                        callback.error(failResult);
                        callback.fireEvent("WVVideo.Event.saveVideoFailed", failResult.toJsonString());
                    }
                });
            }

            @Override
            public void onFinishFileMd5(boolean success) {

            }

            @Override
            public void onStartFileMd5Valid(String url, String md5) {
            }

            @Override
            public void onNetworkLimit(int type, Param param, NetworkLimitCallback networkLimitCallback) {

            }

            @Override
            public void onDownloadFinish(String url, String filePath) throws IOException {
                TaoLog.d(TAG,"onDownloadFinish " + filePath);
                // The posted runnable only reports an empty path; its return cannot stop this
                // method, so the check is repeated below before saving.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(filePath)) {
                            WVResult failResult = new WVResult();
                            failResult.addData("msg", "download error: videoPath is empty");
                            callback.error(failResult);
                            return;
                        }
                    }
                });

                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                // saveVideo's declared IOException propagates to the Downloader through this
                // method's throws clause.
                saveVideo(filePath, callback);
            }

        };
    }

    /**
     * On API 29 and above, inserts a MediaStore row named after the file (e.g.
     * <millis>_windvane.mp4) as video/mp4, then copies the bytes into the returned URI; below 29
     * it hands off to VideoUtils.
     */
    private void saveVideo(String filePath, WVCallBackContext callback) throws IOException {
        File file = new File(filePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.TITLE, file.getName());
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            ContentResolver resolver = mContext.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // resolver.insert returns null when the row cannot be created; the page then gets both
            // an error and a saveVideoFailed event.
            if (uri == null) {
                TaoLog.d(TAG,"insert file to resolver failed.");
                WVResult result = new WVResult();
                result.addData("msg", "insert video to album failed");
                callback.error(result);
                callback.fireEvent("WVVideo.Event.saveVideoFailed", result.toJsonString());
                return;
            } else {
                try {
                    OutputStream out = resolver.openOutputStream(uri);
                    boolean copy = FileUtils.copyFile(filePath, out);
                    // The cached download is deleted before the copy result is checked, so it is
                    // removed whether or not the copy succeeded.
                    boolean delete = file.delete();
                    TaoLog.d(TAG,"deleted download file is: " + delete);
                    if (copy) {
                        callback.success();
                        callback.fireEvent("WVVideo.Event.saveVideoSuccess");
                    } else {
                        WVResult result = new WVResult();
                        result.addData("msg", "copy file by uri failed");
                        callback.error(result);
                        callback.fireEvent("WVVideo.Event.saveVideoFailed", result.toJsonString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    WVResult result = new WVResult();
                    result.addData("msg", "save video error: " + e.getMessage());
                    callback.error(result);
                    callback.fireEvent("WVVideo.Event.saveVideoFailed", result.toJsonString());
                }
            }
        } else {
            VideoUtils.insertVideoUnderQ(mContext, file, callback);
        }
    }

    /**
     * The parent handler runs first. Any RESULT_CANCELED, for either request code, reports
     * CANCELED_BY_USER and a chooseVideoFailed event before the request code is looked at.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            WVResult result = new WVResult();
            result.addData("msg", "CANCELED_BY_USER");
            WVUtils.safeError(mVideoCallback, result);
            WVUtils.safeFireEvent(mVideoCallback, "WVVideo.Event.chooseVideoFailed", result.toJsonString());
            return;
        }

        if (requestCode == REQUEST_SELECT_VIDEO) {
            // A successful gallery result without an intent is treated the same as a cancel.
            if (data == null) {
                WVResult failResult = new WVResult();
                failResult.addData("msg", "CANCELED_BY_USER");
                WVUtils.safeError(mVideoCallback, failResult);
                WVUtils.safeFireEvent(mVideoCallback, "WVVideo.Event.chooseVideoFailed", failResult.toJsonString());
                return;
            }

            ClipData clipData = data.getClipData();
            Uri realData = data.getData();
            // The single data URI wins over clipData; a multi-select result usually carries only
            // clipData, and then just its first item is reported.
            if (realData != null) {
                handleSingleVideoAsync(realData);
            } else {
                if (clipData != null && clipData.getItemCount() > 0) {
                    handleSingleVideoAsync(clipData.getItemAt(0).getUri());
                } else {
                    WVUtils.safeError(mVideoCallback, "no video is selected");
                    TaoLog.d(TAG,"no video is selected");
                    return;
                }
            }
        } else if (requestCode == REQUEST_TAKE_VIDEO) {
            // A URI returned in the intent takes precedence; otherwise the file at
            // takeVideoTmpPath, which the capture intent was asked to write, is used.
            if (data != null && data.getData() != null) {
                handleSingleVideoAsync(data.getData());
            } else if (!TextUtils.isEmpty(takeVideoTmpPath) && Uri.fromFile(new File(takeVideoTmpPath)) != null) {
                handleSingleVideoAsync(Uri.fromFile(new File(takeVideoTmpPath)));
            } else {
                WVResult failResult = new WVResult();
                failResult.addData("msg", "video path is null");
                mVideoCallback.error(failResult);
                return;
            }
        }
    }

    /**
     * Claims only this plugin's two request codes, so other plugins' activity results are not
     * delivered here.
     */
    @Override
    public boolean shouldReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_TAKE_VIDEO || requestCode == REQUEST_SELECT_VIDEO;
    }

    /**
     * Path resolution and metadata reading touch the disk and decode media, so they run on the
     * thread pool rather than the caller's thread.
     */
    private void handleSingleVideoAsync(Uri data) {
        WVThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                handleSingleVideo(data);
            }
        });
    }

    /**
     * Resolves the URI to a file path through UriUtils and reads the file's length. It then reads
     * duration in milliseconds, height and width as strings. Metadata failures are only logged,
     * leaving those fields empty, so the page still gets success with the path and size.
     */
    private void handleSingleVideo(final Uri data) {
        if (data == null) {
            WVUtils.safeError(mVideoCallback, "select video uri is null");
            return;
        }

        String path = UriUtils.getFileAbsolutePath(mContext, data);
        if (TextUtils.isEmpty(path)) {
            WVUtils.safeError(mVideoCallback, "video path is null");
            return;
        }

        StatFs statFs = new StatFs(path);
        long fileSize = new File(path).length();

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration = "";
        String width = "";
        String height = "";
        try {
            retriever.setDataSource(mContext, data);
            // extractMetadata returns null when a key is absent, so any of these three fields can
            // reach the result as null.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } catch (Exception ex) {
            TaoLog.e(TAG, "retriever video metadata error: " + Log.getStackTraceString(ex));
        } finally {
            try {
                // Released in finally so the retriever's native resources are freed even when
                // setDataSource throws.
                retriever.release();
            } catch (IOException ex) {
                TaoLog.e(TAG, "retriever release error: " + Log.getStackTraceString(ex));
            }
        }

        // Result shape, e.g. path "/storage/.../a.mp4", fileSize 1048576 as a number, duration
        // "15000", width "1920", height "1080" as strings.
        WVResult result = new WVResult();
        result.setSuccess();
        result.addData("path", path);
        result.addData("fileSize", Long.valueOf(fileSize));
        result.addData("duration", duration);
        result.addData("width", width);
        result.addData("height", height);
        TaoLog.d(TAG, "choose video success: " + result.toJsonString());
        // Answered from the pool thread; a chooseVideoSuccess event with the same JSON follows the
        // success callback.
        WVUtils.safeSuccess(mVideoCallback, result);
        WVUtils.safeFireEvent(mVideoCallback, "WVVideo.Event.chooseVideoSuccess", result.toJsonString());
    }
}
