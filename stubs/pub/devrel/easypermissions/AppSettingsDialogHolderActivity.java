package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Stand-in for easypermissions' settings holder activity: it shows the rationale; OK opens this
 * app's details in the system settings, cancel does not; either way it then finishes.
 */
public class AppSettingsDialogHolderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettingsDialog settings = (AppSettingsDialog) getIntent().getSerializableExtra("extra_app_settings");
        // Finishes when the dialog closes, with no result; easypermissions finishes after settings
        // returns, passing its result on.
        new AlertDialog.Builder(this)
                .setMessage(settings.mRationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
