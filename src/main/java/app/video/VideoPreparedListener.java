package app.video;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import checks.NullChecks;

import com.lansano.capture.MainActivity;

/** When the video is loaded and ready to be interacted with */
public final class  VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainActivity activity;
    public VideoPreparedListener(MainActivity activity){this.activity = activity;}

    /**
     * Runs once the player knows size and duration. It resizes the view to keep the video's aspect
     * ratio, shows the first frame and marks the activity ready.
     */
    @Override public final void onPrepared(MediaPlayer mp) {
        int i = MainActivity.NO_REQUEST;
        MainActivity activity = this.activity;
        NullChecks.checkParameter(activity, "this$0");
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        ProgressBar progressBar = activity.seekBar;
        if (progressBar != null) {
            // The bar's max is the duration in milliseconds, the same unit as getCurrentPosition
            // used for progress.
            progressBar.setMax(mp.getDuration());
            VideoView videoView = activity.videoView;
            if (videoView != null) {
                int videoW = videoView.getWidth();
                VideoView videoView2 = activity.videoView;
                if (videoView2 != null) {
                    int videoH = videoView2.getHeight();
                    // This is float division, so a zero height gives Infinity or NaN instead of
                    // throwing.
                    float videoProportion = (float) videoWidth / (float) videoHeight;
                    float surfaceProportion = (float) videoW / (float) videoH;
                    int newWidth, newHeight;
                    // Fit inside the view. A video wider than the view fills the width, otherwise
                    // the height. E.g. a 1920x1080 video (1.78) in a 1080x1920 view (0.56) gives
                    // 1080 x 607.
                    if (videoProportion > surfaceProportion) {
                        newWidth = videoW;
                        newHeight = (int) (videoW / videoProportion);
                    } else {
                        newHeight = videoH;
                        newWidth = (int) (videoH * videoProportion);
                    }
                    VideoView videoView3 = activity.videoView;
                    if (videoView3 != null) {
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
                                    progressBar2.setMax(mp.getDuration());
                                    // isReady is set only after layout and the first frame. A null
                                    // view or seekBar earlier throws and leaves it unchanged.
                                    activity.isReady = true;
                                    return;
                                }
                                NullChecks.throwUninitialized("seekBar");
                                throw null;
                            }
                            NullChecks.throwUninitialized("videoView");
                            throw null;
                        }
                        NullChecks.throwUninitialized("videoView");
                        throw null;
                    }
                    NullChecks.throwUninitialized("videoView");
                    throw null;
                }
                NullChecks.throwUninitialized("videoView");
                throw null;
            }
            NullChecks.throwUninitialized("videoView");
            throw null;
        }
        NullChecks.throwUninitialized("seekBar");
        throw null;
    }
}
