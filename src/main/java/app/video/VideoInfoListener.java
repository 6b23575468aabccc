/*
 * Handles media-player info events. When video rendering starts, it hides the preview image and,
 * unless the user is seeking, moves the seek bar to the current playback position. On any event
 * that arrives while the player is not playing, it shows the first frame in the preview image
 * instead.
 */
package app.video;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lansano.capture.MainActivity;
import com.lansano.capture.premium.R;

import kotlin.jvm.internal.Intrinsics;

/** Sets up the preview for different situations */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final MainActivity activity;
    public VideoInfoListener(MainActivity activity ){this.activity = activity;}

    @Override public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ((ImageView) activity.findViewById(R.id.videoPreviewImageView)).setVisibility(View.GONE);
            if (!activity.isSeeking) {
                ProgressBar progressBar = activity.seekBar;
                if (progressBar != null) {
                    progressBar.setProgress(mp.getCurrentPosition());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                    throw null;
                }
            }
        }

        if (!mp.isPlaying()) {
            activity.showFirstFrame();
            ((ImageView) activity.findViewById(R.id.videoPreviewImageView)).setVisibility(View.VISIBLE);
        }

        // Returning false reports the event as not handled.
        return false;
    }
}
