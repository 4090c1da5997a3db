// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config;

public enum ConfigOrigin {
    CDN_V1,
    CDN_V2,
    MTOP
}
