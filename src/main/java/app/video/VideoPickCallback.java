/*
 * Serves two callbacks for the activity. As the picker's result callback, it takes the chosen
 * video URI, reveals the capture button, hides the placeholder text, stores the URI on the
 * activity and loads it into the video view. A null result, such as a cancelled pick, changes
 * nothing.
 */
package app.video;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.lansano.capture.MainActivity;
import com.lansano.capture.premium.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the picked video and, when the observed flag is true, starts the consent flow.
 */
public final class VideoPickCallback implements ActivityResultCallback, Observer {
    public final MainActivity activity;
    public  VideoPickCallback (MainActivity activity){
        this.activity = activity;
    }

    @Override public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (uri != null) {
            View captureButton = activity.captureButton;
            if (captureButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("captureButton");
                throw null;
            }
            captureButton.setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.TextPreviewImageView)).setVisibility(View.GONE);
            // Once videoUri is set, the frame-extraction button treats the video as loaded.
            activity.videoUri = uri;
            VideoView videoView = activity.videoView;
            if (videoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
            videoView.setVideoURI(uri);
        }
    }
    @Override public final void onChanged(Object result) {
        Boolean bool = (Boolean) result;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value throws here instead of being treated as false.
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            activity.initConsent();
        }
    }
}
