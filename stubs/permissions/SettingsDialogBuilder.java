package permissions;

import android.app.Activity;

/** Stand-in for easypermissions' app-settings dialog builder. */
public final class SettingsDialogBuilder {
    private final Activity host;
    public String rationale;

    public SettingsDialogBuilder(Activity host) {
        this.host = host;
    }

    public SettingsDialog build() {
        return new SettingsDialog(host, rationale);
    }
}
