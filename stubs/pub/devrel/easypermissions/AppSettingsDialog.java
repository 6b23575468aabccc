package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

/**
 * Stand-in for easypermissions' app-settings dialog description. It travels as an Intent extra,
 * so its context and host stay behind.
 */
public final class AppSettingsDialog implements Serializable {
    /** The request code easypermissions uses for its settings screen. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    public final transient Context mContext;
    public final transient Object mActivityOrFragment;
    public final String mRationale;
    /**
     * Fixed to the default here; easypermissions' builder lets setRequestCode change it.
     */
    public final int mRequestCode = DEFAULT_SETTINGS_REQ_CODE;

    public AppSettingsDialog(Activity host, String rationale) {
        this.mContext = host;
        this.mActivityOrFragment = host;
        this.mRationale = rationale;
    }

    /** Stand-in for the dialog's builder. */
    public static final class Builder {
        private final Activity host;
        public String mRationale;

        public Builder(Activity host) {
            this.host = host;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, mRationale);
        }
    }
}
