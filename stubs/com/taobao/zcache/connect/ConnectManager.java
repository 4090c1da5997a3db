// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.connect;

import com.taobao.zcache.thread.ZCacheThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** GETs a url on the zcache thread pool and hands the body and headers to the listener. */
public class ConnectManager {
    private static final ConnectManager instance = new ConnectManager();

    public static ConnectManager getInstance() {
        return instance;
    }

    public void connect(final String url, final HttpConnectListener<HttpResponse> listener) {
        ZCacheThreadPool.getInstance().execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    listener.onError(code, "http status " + code);
                    return;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                    if (e.getKey() != null && !e.getValue().isEmpty()) {
                        headers.put(e.getKey(), e.getValue().get(0));
                    }
                }
                listener.onFinish(new HttpResponse(out.toByteArray(), headers), code);
            } catch (Exception e) {
                listener.onError(-1, String.valueOf(e.getMessage()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
