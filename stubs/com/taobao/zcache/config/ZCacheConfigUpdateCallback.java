// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config;

public interface ZCacheConfigUpdateCallback {
    void updateError(String errorCode, String errorMsg);

    void updateStatus(CONFIG_UPDATE_STATUS status, int updateType);

    enum CONFIG_UPDATE_STATUS {
        SUCCESS,
        NO_VERSION,
        NULL_DATA,
        ENCODING_ERROR,
        UNKNOWN_ERROR
    }
}
