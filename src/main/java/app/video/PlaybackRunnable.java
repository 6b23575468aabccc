/*
 * Runnable with two tasks, selected by mode. Mode 0 pauses the activity's video view and throws if
 * the view is not set yet. Any other mode calls the activity's updateProgress.
 */
package app.video;

import android.widget.VideoView;

import com.lansano.capture.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public PlaybackRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void run() {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch(mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                VideoView videoView = activity.videoView;
                if (videoView != null) {
                    videoView.pause();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
                // This return keeps mode 0 from falling through into the progress update.
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateProgress();
        }
    }
}
