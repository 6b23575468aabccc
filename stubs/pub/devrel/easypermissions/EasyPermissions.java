package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import permissions.PermissionResultListener;

/** Stand-in for easypermissions' checks and the dispatch of a permission reply. */
public final class EasyPermissions {
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Only the denied ones are reported, to a host that listens for them. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results, Object host) {
        // Grants go unreported; easypermissions calls onPermissionsGranted and, once all are
        // granted, the host's @AfterPermissionGranted method.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (host instanceof PermissionResultListener && !denied.isEmpty()) {
            ((PermissionResultListener) host).checkPermissions(denied);
        }
    }
}
