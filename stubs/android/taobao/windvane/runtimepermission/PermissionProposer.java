// Stand-in for WindVane's PermissionProposer (WindVane SDK, not served): asks for runtime permissions
// and runs one task when all are granted, the other when any is refused.
package android.taobao.windvane.runtimepermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

public class PermissionProposer {
    public static PermissionTask buildPermissionTask(Context context, String[] permissions, String explain) {
        return new PermissionTask(context, permissions);
    }

    public static class PermissionTask {
        private static int requests;
        private final Context context;
        private final String[] permissions;
        private Runnable onGranted;
        private Runnable onDenied;

        PermissionTask(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        public PermissionTask setTaskOnPermissionGranted(Runnable task) {
            onGranted = task;
            return this;
        }

        public PermissionTask setTaskOnPermissionDenied(Runnable task) {
            onDenied = task;
            return this;
        }

        public void execute() {
            boolean all = true;
            for (String permission : permissions) {
                all &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                run(onGranted);
            } else if (context instanceof ComponentActivity) {
                final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
                holder[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                        "wv_permission_" + (++requests), new ActivityResultContracts.RequestMultiplePermissions(),
                        (Map<String, Boolean> result) -> {
                            holder[0].unregister();
                            run(!result.isEmpty() && !result.containsValue(false) ? onGranted : onDenied);
                        });
                holder[0].launch(permissions);
            } else {
                run(onDenied);
            }
        }

        private static void run(Runnable task) {
            if (task != null) {
                task.run();
            }
        }
    }
}
