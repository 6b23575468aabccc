/*
 * Drives MainActivity under Robolectric: start() runs its whole lifecycle and drains the main
 * looper, and pickVideo replays a granted permission, a click and the picker's reply.
 */
package com.lansano.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lansano.capture.premium.R;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as the launcher does and drives it as a user would. */
final class TestApp {
    static final Uri VIDEO = Uri.parse("content://media/external/video/media/7");

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Picks VIDEO with the read permission granted: the pick click, then the picker's reply. */
    static void pickVideo(MainActivity activity) {
        shadowOf(activity).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        activity.findViewById(R.id.pickVideoButton).performClick();
        // This is null, and so fails here with a NullPointerException, when the click started no
        // activity for result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The reply goes back under the started intent's own request code.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(VIDEO));
    }
}
