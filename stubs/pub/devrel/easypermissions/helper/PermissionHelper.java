package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for easypermissions' request helper of an activity. */
public final class PermissionHelper {
    private final Activity host;

    private PermissionHelper(Activity host) {
        this.host = host;
    }

    public static PermissionHelper newInstance(Activity host) {
        return new PermissionHelper(host);
    }

    public Activity getHost() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }

    public void directRequestPermissions(int requestCode, String[] permissions) {
        host.requestPermissions(permissions, requestCode);
    }

    /** OK makes the request; cancel closes the dialog. The theme -1 is the default one. */
    public void showRequestPermissionRationale(String rationale, String ok, String cancel, int theme, int requestCode, String[] permissions) {
        // The theme is ignored and cancel reports nothing, where easypermissions uses a themed
        // dialog fragment whose cancel reports the permissions denied.
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setPositiveButton(ok, (dialog, which) -> directRequestPermissions(requestCode, permissions))
                .setNegativeButton(cancel, null)
                .show();
    }
}
