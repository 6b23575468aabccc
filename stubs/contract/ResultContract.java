package contract;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for AndroidX's result contracts. Kind 0, the only one the app uses, is "get content":
 * the input is a MIME type, the result the picked Uri, or null.
 */
public final class ResultContract {
    public ResultContract(int kind) {
    }

    public Intent createIntent(Object mimeType) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) mimeType);
    }

    public Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
