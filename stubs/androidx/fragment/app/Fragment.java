package androidx.fragment.app;

import android.content.Intent;

/** Stand-in for AndroidX's Fragment (an AAR that Maven leaves off the class path): no UI. */
public class Fragment {
    /**
     * Starts nothing, unlike Fragment's, which hands the intent to its host.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
    }
}
