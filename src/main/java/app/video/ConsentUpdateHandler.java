/*
 * Handles the result of a consent-information update. Any form error is logged as a warning, and
 * then ads are loaded through the activity if its consent information allows ad requests. The
 * activity's consentInformation must already be set when this runs, or the handler throws
 * UninitializedPropertyAccessException.
 */
package app.video;

import android.util.Log;

import com.lansano.capture.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentUpdateHandler {
    public final MainActivity activity;
    public ConsentUpdateHandler(MainActivity activity){
        this.activity = activity;
    }
    public final void handleConsentUpdate(FormError consentError) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (consentError != null) {
            // The message puts the error code before the error text, so code 2 with the text
            // "timeout" logs "2: timeout". Logging the error does not skip the ads check below.
            String errorMessage = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(consentError.getErrorCode()), consentError.getMessage()}, 2));
            Intrinsics.checkNotNullExpressionValue(errorMessage, "format(format, *args)");
            Log.w("ContentValues", errorMessage);
        }

        ConsentInformation status = activity.consentInformation;
        if (status != null) {
            if (status.canRequestAds()) {
                activity.loadAds();
            }

            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
}
