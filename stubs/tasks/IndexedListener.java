package tasks;

import android.util.Log;

import com.google.android.ump.FormError;

/** Stand-in for the consent SDK's update failure listener: it logs "code: message". */
public final class IndexedListener {
    public IndexedListener(int index) {
    }

    public void onFailure(FormError error) {
        Log.w("ContentValues", error.getErrorCode() + ": " + error.getMessage());
    }
}
