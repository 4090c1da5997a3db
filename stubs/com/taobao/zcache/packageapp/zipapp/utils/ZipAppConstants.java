// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.packageapp.zipapp.utils;

public class ZipAppConstants {
    public static final String DEFAULT_ENCODING = "utf-8";
}
