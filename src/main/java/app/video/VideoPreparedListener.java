/*
 * Once the player is prepared, resizes the video view to fit inside its parent while keeping the
 * video's aspect ratio. It then shows the first frame and marks the activity ready. The seek bar's
 * max is set to the duration in milliseconds, so seek positions are playback times. Each read of
 * seekBar or videoView throws if the field is unset, and isReady is set only after every earlier
 * step has succeeded.
 */
package app.video;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.lansano.capture.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/** When the video is loaded and ready to be interacted with */
public final class  VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainActivity activity;
    public VideoPreparedListener(MainActivity activity){this.activity = activity;}

    @Override public final void onPrepared(MediaPlayer mp) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        ProgressBar progressBar = activity.seekBar;
        if (progressBar != null) {
            progressBar.setMax(mp.getDuration());
            VideoView videoView = activity.videoView;
            if (videoView != null) {
                // The space is the parent's, as the view's own size is what the last video left.
                int videoW = ((View) videoView.getParent()).getWidth();
                VideoView videoView2 = activity.videoView;
                if (videoView2 != null) {
                    int videoH = ((View) videoView2.getParent()).getHeight();
                    float surfaceProportion = (float) videoW / (float) videoH;
                    // A file with no picture (zero width or height) takes the space's proportion,
                    // so the view fills it instead of collapsing.
                    float videoProportion = videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / (float) videoHeight : surfaceProportion;
                    int newWidth, newHeight;
                    // Fit inside that space. A video wider than it fills the width, otherwise the
                    // height. E.g. a 1920x1080 video (1.78) in a 1080x1920 space (0.56) gives
                    // 1080 x 607.
                    if (videoProportion > surfaceProportion) {
                        newWidth = videoW;
                        newHeight = (int) (videoW / videoProportion);
                    } else {
                        // For example, a 1080x1920 portrait video (0.5625) in a 1080x1500 space
                        // (0.72) takes the full height of 1500 and a width of 1500 * 0.5625 =
                        // 843.75, truncated to 843.
                        newHeight = videoH;
                        newWidth = (int) (videoH * videoProportion);
                    }
                    VideoView videoView3 = activity.videoView;
                    if (videoView3 != null) {
                        // The existing layout params are edited and then set back, so the parent
                        // measures the view at the new size. requestLayout then asks for a new
                        // layout pass.
                        ViewGroup.LayoutParams layoutParams = videoView3.getLayoutParams();
                        layoutParams.width = newWidth;
                        layoutParams.height = newHeight;
                        videoView3 = activity.videoView;
                        if (videoView3 != null) {
                            videoView3.setLayoutParams(layoutParams);
                            VideoView videoView4 = activity.videoView;
                            if (videoView4 != null) {
                                videoView4.requestLayout();
                                activity.showFirstFrame();
                                ProgressBar progressBar2 = activity.seekBar;
                                if (progressBar2 != null) {
                                    // The max is set a second time to the same duration after the
                                    // resize.
                                    progressBar2.setMax(mp.getDuration());
                                    activity.isReady = true;
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("videoView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("seekBar");
        throw null;
    }
}
