package permissions;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

/**
 * Stand-in for easypermissions' app-settings dialog description. It travels as an Intent extra,
 * so its context and host stay behind.
 */
public final class SettingsDialog implements Serializable {
    /** The request code easypermissions uses for its settings screen. */
    public static final int SETTINGS_REQUEST = 16061;
    public final transient Context context;
    public final transient Object host;
    public final String rationale;
    public final int requestCode = SETTINGS_REQUEST;

    public SettingsDialog(Activity host, String rationale) {
        this.context = host;
        this.host = host;
        this.rationale = rationale;
    }
}
