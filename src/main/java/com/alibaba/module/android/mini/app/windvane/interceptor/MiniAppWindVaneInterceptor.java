/*
 * Serves web view resource requests for mini app pages from files on disk. For a mini app URL in
 * one of the two handled stages, it looks up the cached file, reads it whole and wraps the bytes
 * as a response with the URL's MIME type. Otherwise it tells WindVane that it did not handle the
 * event.
 */
package com.alibaba.module.android.mini.app.windvane.interceptor;

import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;
import android.text.TextUtils;

import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCache;
import com.taobao.zcache.file.FileAccesser;
import com.taobao.zcache.packageapp.zipapp.utils.ZipAppConstants;
import com.taobao.zcache.utils.WVUrlUtil;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Mini App Request Interceptor
 */
public class MiniAppWindVaneInterceptor implements WVEventListener {

    @Override
    public WVEventResult onEvent(int stage, WVEventContext event, Object... objects) {
        return resolveCachedResponse(stage, event, objects);
    }

    /**
     * Returns null when there is no event or URL, and a handled result with the response when a
     * cached file is served. Every other case gets an unhandled result.
     */
    private WVEventResult resolveCachedResponse(int stage, WVEventContext event, Object[] objects) {
        if (event != null && !TextUtils.isEmpty(event.url)) {
            // Only the resource request events 1004 and 1008 are answered from the mini app cache
            if (MiniAppCache.getInstance().isMiniApp(event.url) && (stage == 1004 || stage == 1008)) {
                // The web view's context is needed to locate the cache files.
                File cacheHtml = MiniAppCache.getInstance().getCacheResource(event.webView.getContext(),event.url);
                if (cacheHtml != null && cacheHtml.exists()) {
                    String mimeType = WVUrlUtil.getMimeType(event.url);
                    byte[] targetResponse = FileAccesser.read(cacheHtml);
                    // A file that exists but reads as null or empty is not served, so the event is
                    // reported as unhandled.
                    if (targetResponse != null && targetResponse.length > 0) {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(targetResponse);
                        // The headers argument is null, so the response carries only the MIME
                        // type, the default encoding and the body stream.
                        WVWrapWebResourceResponse webResourceResponse = new WVWrapWebResourceResponse(mimeType, ZipAppConstants.DEFAULT_ENCODING, inputStream, null);
                        return new WVEventResult(true, webResourceResponse);
                    }
                }
            }
            return new WVEventResult(false);
        }
        return null;
    }
}
