/*
 * Base for one config entry's updater. The manager reads updateStatus to avoid overlapping runs of
 * the same key and stores the online snapshot in snapshotN, which starts at "0".
 */
package com.taobao.zcache.config;

public abstract class ZCacheConfigHandler {

    private boolean updateStatus = false;
    private String  snapshotN    = "0";

    abstract public void update(String customConfigUrl, ZCacheConfigUpdateCallback callback);

    public boolean getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getSnapshotN() {
        return snapshotN;
    }

    public void setSnapshotN(String snapshotN) {
        this.snapshotN = snapshotN;
    }

}
