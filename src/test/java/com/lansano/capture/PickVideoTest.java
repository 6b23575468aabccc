/*
 * Covers the flow behind the pick button. With READ_MEDIA_VIDEO granted it opens a content picker
 * and applies the result. Without it, the tests check the direct request, the rationale dialog,
 * and the settings dialog after a permanent denial. Request code 1001 is the permission request
 * code throughout.
 */
package com.lansano.capture;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.lansano.capture.premium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickVideoTest {
    private static final String[] VIDEO_PERMISSION = {Manifest.permission.READ_MEDIA_VIDEO};

    @Test
    public void aPickedVideoIsShownAndACancelledPickChangesNothing() {
        MainActivity activity = TestApp.start();
        // Granting first sends the click straight to the picker instead of a permission request.
        shadowOf(activity).grantPermissions(VIDEO_PERMISSION);
        activity.findViewById(R.id.pickVideoButton).performClick();
        // getNextStartedActivityForResult also removes the intent from the queue; the same intent
        // is reused below to address both results.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("video/*", picker.getType());

        // A cancelled pick must leave everything as it was: no uri and a hidden capture button.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(activity.videoUri);
        assertEquals(View.GONE, activity.captureButton.getVisibility());

        // The same picker is answered again, now with the test video, and receiveResult routes it
        // back through the activity's result handling.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TestApp.VIDEO));
        assertEquals(TestApp.VIDEO, activity.videoUri);
        assertEquals(View.VISIBLE, activity.captureButton.getVisibility());
        // The text preview is hidden once a video loads, and the video view gets the picked uri.
        assertEquals(View.GONE, activity.findViewById(R.id.TextPreviewImageView).getVisibility());
        assertEquals(TestApp.VIDEO.toString(), shadowOf(activity.videoView).getVideoURIString());
    }

    @Test
    public void withoutThePermissionThePickAsksForItUnder1001() {
        MainActivity activity = TestApp.start();
        // No permission is granted and no rationale is wanted, so the click requests the
        // permission directly.
        activity.findViewById(R.id.pickVideoButton).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(VIDEO_PERMISSION, request.requestedPermissions);
    }

    @Test
    public void aPermissionThatWantsARationaleShowsItAndOkAsks() {
        MainActivity activity = TestApp.start();
        // Tells the shadow package manager that a rationale is wanted, which the permission
        // library checks before asking.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(VIDEO_PERMISSION[0], true);
        activity.findViewById(R.id.pickVideoButton).performClick();
        // No request yet: the rationale dialog must come first.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rationale_ask), shadowOf(rationale).getMessage().toString());
        // OK on the rationale dialog is what sends the request; idling lets the click's work run.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void onlyAPermanentlyDeniedReplyOpensTheAppSettingsDialog() {
        MainActivity activity = TestApp.start();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(VIDEO_PERMISSION[0], true);
        // A denial while a rationale is still wanted isn't permanent, so no settings screen
        // starts.
        activity.onRequestPermissionsResult(1001, VIDEO_PERMISSION, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A denial with no rationale wanted reads as a permanent denial.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(VIDEO_PERMISSION[0], false);
        activity.onRequestPermissionsResult(1001, VIDEO_PERMISSION, new int[] {PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The settings dialog is shown through the library's holder activity, so its class name
        // identifies it.
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
    }
}
