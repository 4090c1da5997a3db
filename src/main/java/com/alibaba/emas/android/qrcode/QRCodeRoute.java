package com.alibaba.emas.android.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.module.android.core.api.route.IRoute;
import com.alibaba.module.android.core.common.ActivityUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Map;

public class QRCodeRoute implements IRoute {

    @Override
    public String route() {
        return "emas://qrcode";
    }

    @Override
    public void start(Map<String, String> params) {
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            XXPermissions.with(activity).permission("android.permission.CAMERA").request(new OnPermissionCallback() {

                @Override
                public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                    // When isNeverAsk is true, a refusal toast shows and the permission page opens
                    // for the denied list. Otherwise only a failure toast appears.
                    if (isNeverAsk) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.qrcode_refuse_permission), Toast.LENGTH_SHORT).show();
                        XXPermissions.startPermissionActivity(activity, deniedList);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.qrcode_get_permission_fail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onGranted(List<String> deniedList, boolean isNeverAsk) {
                    // The scanner opens only when the boolean passed to onGranted is true. A false
                    // value shows the no-permission toast and starts nothing.
                    if (!isNeverAsk) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.qrcode_no_permission), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent scanIntent = new Intent(activity, QRCodeScanActivity.class);
                        activity.startActivity(scanIntent);
                    }
                }
            });
        }
    }
}
