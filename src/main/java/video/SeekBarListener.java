/*
 * Links the main seek bar to playback. It seeks the video to the bar's progress, taken as a
 * position in milliseconds, and flags on the activity while a drag is under way.
 */
package video;

import android.widget.SeekBar;
import android.widget.VideoView;

import com.lansano.capture.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/** The main seek bar: a move by the user seeks the video; isSeeking holds while the thumb is held. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public SeekBarListener(MainActivity activity){this.activity = activity;}

    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as syncing the bar to playback, arrive with fromUser false
        // and must not seek back into the video.
        if (fromUser) {
            VideoView videoView = activity.videoView;
            // An unset videoView fails with the uninitialized-property exception; the throw null
            // after it is never reached.
            if (videoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
            videoView.seekTo(progress);
        }
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
    }

    @Override public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = false;
    }
}
