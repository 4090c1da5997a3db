// Stand-in for the Taobao downloader (not served): fetches each item over HTTP(S) on a background
// thread into param.fileStorePath/item.name and reports through the listener.
package com.taobao.downloader;

import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A shared instance runs each request as one task on a two-thread pool and fetches its items in
 * order, so one failure does not stop the rest, and onFinish gets true only when every item
 * succeeded. A file is named after the item or the URL's last segment; any status but 200 fails,
 * and an exception, including one thrown from onDownloadFinish, deletes the file and reports code
 * -1.
 */
public class Downloader {
    private static final Downloader instance = new Downloader();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static Downloader getInstance() {
        return instance;
    }

    public void download(final DownloadRequest request, final DownloadListener listener) {
        executor.execute(() -> {
            listener.onPreDownload();
            boolean allSuccess = true;
            for (Item item : request.downloadList) {
                allSuccess &= fetch(item, request.downloadParam.fileStorePath, listener);
            }
            listener.onFinish(allSuccess);
        });
    }

    private boolean fetch(Item item, String dir, DownloadListener listener) {
        String name = item.name != null && !item.name.isEmpty() ? item.name
                : item.url.substring(item.url.lastIndexOf('/') + 1);
        File target = new File(dir, name);
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(item.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onDownloadError(item.url, code, "http status " + code);
                return false;
            }
            long total = connection.getContentLengthLong();
            long read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    read += n;
                    if (total > 0) {
                        listener.onDownloadProgress((int) (read * 100 / total));
                    }
                }
            }
            listener.onDownloadFinish(item.url, target.getAbsolutePath());
            return true;
        } catch (Exception e) {
            target.delete();
            listener.onDownloadError(item.url, -1, String.valueOf(e.getMessage()));
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
