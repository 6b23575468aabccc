package tasks;

import android.util.Log;

import com.google.android.gms.internal.ads.pp0;

/** Stand-in for the consent SDK's update failure listener: it logs "code: message". */
public final class IndexedListener {
    public IndexedListener(int index) {
    }

    public void onFailure(pp0 error) {
        Log.w("ContentValues", error.p + ": " + error.q);
    }
}
