// Stand-in for XXPermissions' OnPermissionCallback (com.hjq, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** allGranted tells whether every requested permission was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: at least one was refused for good, so only the settings screen can grant it. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
