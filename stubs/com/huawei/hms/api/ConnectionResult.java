// Stand-in for Huawei HMS Core's ConnectionResult (not served by any registry): the result code
// the app compares with.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
