package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

/**
 * Stand-in for the consent SDK's entry point: one consent information per application, as the
 * SDK keeps it per install.
 */
public final class ConsentRegistry {
    private static ConsentRegistry instance;
    private final Context application;
    public final ConsentProvider informationProvider;

    private ConsentRegistry(Context application) {
        this.application = application;
        ConsentInformation state = new ConsentInformation();
        this.informationProvider = () -> state;
    }

    public static synchronized ConsentRegistry from(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentRegistry(application);
        }
        return instance;
    }
}
