/*
 * Waits for the video view's first real layout before anchoring the media controller to it. It
 * publishes the measured height through an IntRef, so any code holding the same ref can read it
 * once it is set.
 */
package video;

import android.view.ViewTreeObserver;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lansano.capture.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * On the video view's first pre-draw with a measured height, records that height in heightRef,
 * anchors the controller to the view and removes itself. The draw always goes on.
 */
public final class ControllerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Ref.IntRef heightRef;
    public final MediaController mediaController;
    public final MainActivity activity;

    public ControllerPreDrawListener(Ref.IntRef heightRef, MediaController mediaController, MainActivity activity) {
        this.heightRef = heightRef;
        this.mediaController = mediaController;
        this.activity = activity;
    }

    @Override public final boolean onPreDraw() {
        VideoView videoView = activity.videoView;
        // Before layout the height is 0, so earlier pre-draws do nothing and the listener stays
        // registered for the next one.
        if (videoView.getHeight() > 0) {
            heightRef.element = videoView.getHeight();
            mediaController.setAnchorView(videoView);
            // Removed only on success, so the height and anchor are set once and later draws skip
            // this work.
            videoView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true never cancels a frame, whether or not the height was taken yet.
        return true;
    }
}
