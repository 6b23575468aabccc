/*
 * Calls MainActivity's VideoView listeners directly with fake MediaPlayer objects, so no real
 * video is decoded. The tests check layout sizing, seek bar sync, the first-frame preview and the
 * progress polling that runs during playback. Looper time is advanced by hand to drive the polling
 * and to prove it stops.
 */
package com.lansano.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.lansano.capture.premium.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /** A prepared 1920x1080 player of a 5 s video, at 1234 ms, playing or not. */
    private static MediaPlayer player(boolean playing) {
        return player(1920, 1080, playing);
    }

    private static MediaPlayer player(int width, int height, boolean playing) {
        // An anonymous subclass overrides only the getters the listeners read, so no native
        // playback is needed.
        return new MediaPlayer() {
            @Override public int getVideoWidth() { return width; }
            @Override public int getVideoHeight() { return height; }
            @Override public int getDuration() { return 5000; }
            @Override public int getCurrentPosition() { return 1234; }
            @Override public boolean isPlaying() { return playing; }
        };
    }

    private static MainActivity startWithVideo(Bitmap firstFrame) {
        MainActivity activity = TestApp.start();
        // The first frame is registered at time 0, and the preview is expected to show it.
        ShadowMediaMetadataRetriever.addFrame(activity, TestApp.VIDEO, 0, firstFrame);
        TestApp.pickVideo(activity);
        return activity;
    }

    private static Bitmap preview(MainActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.videoPreviewImageView)).getDrawable()).getBitmap();
    }

    @Test
    public void preparedFitsTheVideoInTheViewAndShowsTheFirstFrame() {
        Bitmap firstFrame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        MainActivity activity = startWithVideo(firstFrame);
        VideoView videoView = activity.videoView;
        ((View) videoView.getParent()).layout(0, 0, 1080, 1920);
        videoView.layout(0, 0, 1080, 1920);
        shadowOf(videoView).getOnPreparedListener().onPrepared(player(false));

        // 1920x1080 scaled to width 1080 gives height 1080 * 1080 / 1920 = 607.5, kept as 607.
        assertEquals(1080, videoView.getLayoutParams().width);
        assertEquals(607, videoView.getLayoutParams().height);
        // The bar's max is the 5000 ms duration, so bar progress and video position share a unit.
        assertEquals(5000, activity.seekBar.getMax());
        assertTrue(firstFrame.sameAs(preview(activity)));
        assertTrue(activity.isReady);

        // A portrait video next is fitted into the same space, not into the landscape size.
        videoView.layout(0, 0, 1080, 607);
        // Fitting into the view's own 1080x607 box would give about 341x607; 1080x1920 shows the
        // parent's box was used.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player(1080, 1920, false));
        assertEquals(1080, videoView.getLayoutParams().width);
        assertEquals(1920, videoView.getLayoutParams().height);
        // A file with no picture leaves the view filling that space.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player(0, 0, false));
        // The same 1080x1920 as the portrait case, which is the parent's whole box.
        assertEquals(1080, videoView.getLayoutParams().width);
        assertEquals(1920, videoView.getLayoutParams().height);
    }

    @Test
    public void infoSyncsTheBarUnlessSeekingAndAPausedPlayerShowsTheFirstFrame() {
        Bitmap firstFrame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        MainActivity activity = startWithVideo(firstFrame);
        // Reads VideoView's private info listener field by reflection, since no public getter
        // returns it.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(activity.videoView, "mOnInfoListener");
        activity.seekBar.setMax(5000);
        View previewView = activity.findViewById(R.id.videoPreviewImageView);

        // While seeking, an info event must not move the bar, so progress stays at 0.
        activity.isSeeking = true;
        info.onInfo(player(true), 3, 0);
        assertEquals(0, activity.seekBar.getProgress());
        activity.isSeeking = false;
        // Once seeking ends, the same event copies getCurrentPosition, 1234, into the bar and
        // hides the preview.
        info.onInfo(player(true), 3, 0);
        assertEquals(1234, activity.seekBar.getProgress());
        assertEquals(View.GONE, previewView.getVisibility());

        // Code 701 from a player that isn't playing brings the preview back, showing the same
        // first frame.
        info.onInfo(player(false), 701, 0);
        assertEquals(View.VISIBLE, previewView.getVisibility());
        assertTrue(firstFrame.sameAs(preview(activity)));
    }

    @Test
    public void completionRewindsAndPlaysAgainWithProgressPolling() {
        MainActivity activity = startWithVideo(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        activity.seekBar.setMax(5000);
        activity.seekBar.setProgress(4000);
        // Completion from a bar at 4000 resets it to 0 and restarts playback.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(player(false));

        assertEquals(0, activity.seekBar.getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.videoPreviewImageView).getVisibility());
        assertTrue(activity.videoView.isPlaying());
        // Seeks the view, not the bar; after 1.1 s of looper time the bar reads 2500, so a poll
        // ran within that time.
        activity.videoView.seekTo(2500);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(2500, activity.seekBar.getProgress());
    }

    @Test
    public void progressPollingStopsWhenTheActivityIsDestroyed() {
        // Built directly rather than through TestApp, so the controller can drive the lifecycle to
        // destroy.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        activity.seekBar.setMax(5000);
        app.pause().stop().destroy();
        // Lets any poll queued before destroy run out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        activity.videoView.start();
        activity.videoView.seekTo(2500);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // A live poll would have copied 2500 into the bar in the 300 ms above; progress still 0
        // means polling stopped.
        assertEquals(0, activity.seekBar.getProgress());
    }

    @Test
    public void draggingTheBarSeeksTheVideo() {
        MainActivity activity = TestApp.start();
        SeekBar bar = activity.seekBar;
        bar.setMax(5000);
        // The track between the paddings is 1000 px, so a touch 600 px in is 60% along: 0.6 * 5000
        // = 3000.
        bar.layout(0, 0, bar.getPaddingLeft() + 1000 + bar.getPaddingRight(), 50);
        float x = bar.getPaddingLeft() + 600;
        // ACTION_DOWN starts tracking, which sets isSeeking, and moves the thumb, which seeks the
        // video with fromUser true.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 25, 0));
        assertTrue(activity.isSeeking);
        assertEquals(3000, activity.videoView.getCurrentPosition());
        // ACTION_UP ends tracking and clears the flag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 25, 0));
        assertFalse(activity.isSeeking);
    }

    @Test
    public void aResultUnder1001PlaysTheVideoWithItsControllerOrToastsWithoutData() {
        MainActivity activity = TestApp.start();
        // Request code 1001 with a uri plays the video at once and attaches a media controller.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(TestApp.VIDEO));
        assertTrue(activity.videoView.isPlaying());
        assertEquals(TestApp.VIDEO, activity.videoUri);
        MediaController controller = ReflectionHelpers.getField(activity.videoView, "mMediaController");
        assertNotNull(controller);

        // The same code with no data only toasts the load error.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.error_al_cargar), ShadowToast.getTextOfLatestToast());
    }
}
