/*
 * Launches MainActivity in a Robolectric test and checks what onCreate has left once the main
 * looper has run dry. The checks cover which buttons show and that a consent update was asked for.
 * They also cover whether the video view, the capture button and the network each got their
 * listener or callback, and whether a task is still queued.
 */
package com.lansano.capture;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.VideoView;

import app.video.VideoCompletionListener;
import app.video.VideoPreparedListener;

import com.lansano.capture.premium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void onCreateRunsToItsEndAndShowsTheMainScreen() {
        // start() returns only after idling the main looper, so work posted during setup has
        // already run before these asserts.
        MainActivity activity = TestApp.start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.pickVideoButton).getVisibility());
        assertEquals(View.GONE, activity.captureButton.getVisibility());
        assertTrue(activity.consentInformation.updateRequested);
        VideoView videoView = activity.videoView;
        assertTrue(shadowOf(videoView).getOnPreparedListener() instanceof VideoPreparedListener);
        assertTrue(shadowOf(videoView).getOnCompletionListener() instanceof VideoCompletionListener);
        assertTrue(activity.captureButton.hasOnClickListeners());
        assertEquals(1, shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size());
        // Progress polling keeps its next tick waiting on the main thread.
        assertTrue(shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }
}
