/*
 * View click listener for two buttons, selected by mode. In mode 0, if the video read permissions
 * are held, it opens the video picker through the activity's mediaLauncher. Otherwise it requests
 * the permissions through EasyPermissions' helper, showing the rationale first when one is due. In
 * any other mode it pauses the picked video and asks the activity to extract frames, turning any
 * failure into a toast. If no video has been picked, that mode only shows a message.
 */
package app.video;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest.permission;
import android.os.Build;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.lansano.capture.MainActivity;
import com.lansano.capture.premium.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public final class PickOrPlayClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public PickOrPlayClickListener(MainActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode){
            case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Android 13 (TIRAMISU) and later use the video-specific media permission. Earlier
            // versions ask for both external-storage permissions.
            String[] readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{ permission.READ_MEDIA_VIDEO } : new String[]{ permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE };
            boolean granted = EasyPermissions.hasPermissions(activity, Arrays.copyOf(readPermission, readPermission.length));
            if (granted) {
                activity.mediaLauncher.launch("video/*");
            }
            else {

                // The permission result comes back tagged with the activity's
                // pickVideoRequestCode.
                final int requireCode = activity.pickVideoRequestCode;
                String[] permissions = Arrays.copyOf(readPermission, readPermission.length);
                PermissionHelper helper = PermissionHelper.newInstance(activity);
                String rationale = helper.getContext().getString(R.string.rationale_ask);
                String okText = helper.getContext().getString(android.R.string.ok);
                String cancelText = helper.getContext().getString(android.R.string.cancel);
                permissions = permissions.clone();
                // This second check goes through the helper's context. The all-granted branch
                // below is reached only if permission was gained between the two checks.
                if (!EasyPermissions.hasPermissions(helper.getContext(), permissions.clone())) {
                    String[] arrPers = permissions.clone();
                    int allPerms = arrPers.length;
                    boolean somePermissionsUnsettled = false;
                    // One permission that needs a rationale is enough to show it for the whole
                    // set. For example, on older versions, if only WRITE_EXTERNAL_STORAGE was
                    // refused before, the rationale is still shown and both permissions are
                    // requested.
                    for ( int i = 0; i < allPerms; ++i) {
                        String perm = arrPers[i];
                        if (helper.shouldShowRequestPermissionRationale(perm)  ) {
                            somePermissionsUnsettled = true;
                            break;
                        }
                    }
                    if (somePermissionsUnsettled) {
                        helper.showRequestPermissionRationale(rationale, okText, cancelText, -1, requireCode, arrPers);
                    } else {
                        helper.directRequestPermissions(requireCode, arrPers);
                    }
                } else {
                    String[] arrPers = permissions.clone();
                    final int count = arrPers.length;
                    // Builds an all-granted result array so the host gets the same callback it
                    // would receive after a real grant.
                    final int [] results = new int[count];
                    for (int i = 0; i < count; ++i) {
                        results[i] = PERMISSION_GRANTED;
                    }

                    EasyPermissions.onRequestPermissionsResult(requireCode, arrPers, results, helper.getHost());
                }
            }

            return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // VideoPickCallback sets videoUri when a video is chosen, so null here means
                // nothing has been picked yet.
                if (activity.videoUri != null) {
                    VideoView videoView = activity.videoView;
                    if (videoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    // Playback is paused before frames are extracted. Any exception from
                    // extractFrames becomes a short toast instead of ending the click handler with
                    // an error.
                    videoView.pause();
                    try {
                        activity.extractFrames();
                    } catch (Exception e) {
                        Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(activity, activity.getString(R.string.el_video_aun_no_a_cargado), Toast.LENGTH_LONG).show();
                }
        }
    }
}
