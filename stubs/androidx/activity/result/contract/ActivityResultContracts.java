package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for AndroidX's result contracts; the app uses only "get content". */
public final class ActivityResultContracts {
    /** The input is a MIME type, the result the picked Uri, or null. */
    public static final class GetContent {
        /**
         * Takes no Context, unlike AndroidX's createIntent(Context, String).
         */
        public Intent createIntent(Object mimeType) {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) mimeType);
        }

        public Object parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        }
    }
}
