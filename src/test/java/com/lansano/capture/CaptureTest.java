/*
 * Drives the capture path end to end. It registers frames with the shadow retriever, picks the
 * test video, presses capture and waits on the main looper for the frame dialog built from those
 * frames. SaveEditTest reuses the helpers for the same four frames and dialog. The tests cover the
 * toast with no video, the loading bar and dialog, the MAX_FRAMES cap far into a long video, and
 * cancel.
 */
package com.lansano.capture;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lansano.capture.premium.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import video.FrameExtractionTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /** Four frames, one step apart from the paused position 100 ms to the end at 200 ms; frame i is 10 + i wide. */
    static List<Bitmap> pickAndRegisterFrames(MainActivity activity) {
        List<Bitmap> frames = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Bitmap frame = Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888);
            // Each frame is registered at exactly a time the extraction loop asks for, so all four
            // come back.
            ShadowMediaMetadataRetriever.addFrame(activity, TestApp.VIDEO, 100_000 + i * FrameExtractionTask.FRAME_STEP_US, frame);
            frames.add(frame);
        }
        TestApp.pickVideo(activity);
        // These are milliseconds; the frame times above are microseconds, so 100 ms lines up with
        // the first frame at 100000 µs.
        shadowOf(activity.videoView).setDuration(200);
        activity.videoView.seekTo(100);
        return frames;
    }

    /** Clicks capture and runs the main thread until the IO dispatcher's work opens the frame dialog. */
    static AlertDialog capture(MainActivity activity) throws Exception {
        activity.captureButton.performClick();
        // The dialog is posted from another thread, so the main looper is idled in 10 ms steps for
        // about 5 s at most; if the dialog never appears, null is returned and the caller's first
        // use of it fails.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            TestApp.idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Bitmap shown(AlertDialog dialog) {
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.dialogImageView)).getDrawable()).getBitmap();
    }

    @Test
    public void withoutAVideoCaptureOnlyToasts() {
        MainActivity activity = TestApp.start();
        activity.captureButton.performClick();
        assertEquals(activity.getString(R.string.el_video_aun_no_a_cargado), ShadowToast.getTextOfLatestToast());
        // No video means no extraction: only the toast, and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void captureShowsTheLoadingBarThenTheFramesFromThePausedPosition() throws Exception {
        MainActivity activity = TestApp.start();
        List<Bitmap> frames = pickAndRegisterFrames(activity);
        // Playing when capture is pressed lets the test check that capture pauses the video.
        activity.videoView.start();
        TestApp.idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> added = new ArrayList<>();
        // Records every view added to the content frame, so the loading bar is caught even though
        // it is gone by the time the dialog shows.
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override public void onChildViewRemoved(View parent, View child) {
            }
        });
        AlertDialog dialog = capture(activity);
        assertFalse(activity.videoView.isPlaying());

        // The first view added is the loading bar; its message TextView sits one layout level
        // down.
        ViewGroup bar = (ViewGroup) added.get(0);
        TextView message = (TextView) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.cargando_fotogramas), message.getText().toString());
        // Back to the single layout child, so the bar was removed before the dialog opened.
        assertEquals(1, content.getChildCount());
        assertTrue(dialog.isShowing());
        SeekBar frameBar = dialog.findViewById(R.id.seekBar);
        // Four frames give positions 0 to 3, and the dialog starts on the last one.
        assertEquals(3, frameBar.getMax());
        assertEquals(3, frameBar.getProgress());
        assertTrue(frames.get(3).sameAs(shown(dialog)));
        // Moving the bar from code still swaps the image, since FrameSeekListener ignores
        // fromUser.
        frameBar.setProgress(1);
        assertTrue(frames.get(1).sameAs(shown(dialog)));
    }

    @Test
    public void pastThirtyFiveMinutesAtMostOneSecondOfFramesIsTaken() throws Exception {
        MainActivity activity = TestApp.start();
        // 2,400,000,000 µs is past Integer.MAX_VALUE, so it is built as a long; the test covers
        // start times that don't fit an int.
        long fortyMinutesUs = 40 * 60 * 1_000_000L;
        // MAX_FRAMES + 1 frames are registered, one more than the cap allows.
        for (int i = 0; i <= FrameExtractionTask.MAX_FRAMES; i++) {
            Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            ShadowMediaMetadataRetriever.addFrame(activity, TestApp.VIDEO, fortyMinutesUs + i * FrameExtractionTask.FRAME_STEP_US, frame);
        }
        TestApp.pickVideo(activity);
        // A 41 minute duration leaves a full minute after the position, far more than the roughly
        // one second the cap stops at.
        shadowOf(activity.videoView).setDuration(41 * 60 * 1000);
        activity.videoView.seekTo(40 * 60 * 1000);
        SeekBar frameBar = capture(activity).findViewById(R.id.seekBar);
        // Thirty frames give a bar from 0 to 29, so the 31st frame was never taken.
        assertEquals(FrameExtractionTask.MAX_FRAMES - 1, frameBar.getMax());
    }

    @Test
    public void cancelReattachesTheControllerAndClosesTheDialog() throws Exception {
        MainActivity activity = TestApp.start();
        pickAndRegisterFrames(activity);
        AlertDialog dialog = capture(activity);
        // Reads VideoView's private controller field by reflection, to compare instances before
        // and after cancel.
        Object before = ReflectionHelpers.getField(activity.videoView, "mMediaController");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(dialog.isShowing());
        // A different instance shows that cancel attached a new controller.
        assertNotSame(before, ReflectionHelpers.getField(activity.videoView, "mMediaController"));
    }
}
