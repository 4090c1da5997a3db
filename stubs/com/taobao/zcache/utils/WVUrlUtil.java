// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.utils;

import android.webkit.MimeTypeMap;

public class WVUrlUtil {
    /** The mime type of a url from its file extension; text/html when unknown. */
    public static String getMimeType(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = null;
        switch (ext) {
            case "js":
                type = "application/javascript";
                break;
            case "css":
                type = "text/css";
                break;
            case "json":
                type = "application/json";
                break;
            default:
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type == null ? "text/html" : type;
    }
}
