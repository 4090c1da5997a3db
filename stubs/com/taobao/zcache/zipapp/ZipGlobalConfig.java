// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.zipapp;

import java.util.LinkedHashMap;
import java.util.Map;

/** The package list: its version v and, per package name, the zip url and version. */
public class ZipGlobalConfig {
    public String v = "0";
    public final Map<String, String[]> apps = new LinkedHashMap<>();
    public String json;
}
