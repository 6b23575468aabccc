package permissionhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for easypermissions' request helper of an activity. */
public final class PermissionRequester {
    public final Activity host;

    private PermissionRequester(Activity host) {
        this.host = host;
    }

    public static PermissionRequester create(Activity host) {
        return new PermissionRequester(host);
    }

    public Context getContext() {
        return host;
    }

    public boolean shouldShowRationale(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }

    public void requestDirectly(int requestCode, String[] permissions) {
        host.requestPermissions(permissions, requestCode);
    }

    /** OK makes the request; cancel closes the dialog. The theme -1 is the default one. */
    public void showRationale(String rationale, String ok, String cancel, int theme, int requestCode, String[] permissions) {
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setPositiveButton(ok, (dialog, which) -> requestDirectly(requestCode, permissions))
                .setNegativeButton(cancel, null)
                .show();
    }
}
