/*
 * When playback ends, resets the seek bar to 0, hides the preview image and starts the video
 * again, so playback loops. It then schedules the activity's progressUpdater on the main thread
 * one second later. Both seekBar and videoView must be set, or it throws before playback restarts.
 */
package app.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.lansano.capture.MainActivity;
import com.lansano.capture.premium.R;

import kotlin.jvm.internal.Intrinsics;

/** When the video ended playing */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;
    public VideoCompletionListener(MainActivity activity){this.activity = activity;}
    @Override public final void onCompletion(MediaPlayer mp) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProgressBar progressBar = activity.seekBar;
        if (progressBar != null) {
            progressBar.setProgress(0);
            ((ImageView) activity.findViewById(R.id.videoPreviewImageView)).setVisibility(View.GONE);
            // The main looper makes the updater run on the UI thread, even though a new Handler is
            // created on each completion.
            Handler handler = new Handler(Looper.getMainLooper());
            VideoView videoView = activity.videoView;
            if (videoView != null) {
                videoView.start();
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
            handler.postDelayed(activity.progressUpdater, 1000L);
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
    }
}
