/*
 * Dialog click listener whose behaviour depends on mode. Mode 0 casts target to the activity,
 * attaches a new media controller to its video view and closes the dialog. Any other mode casts
 * target to a one-argument function and passes it the image source that matches the clicked item.
 * Each mode must be paired with the matching target type, or the cast fails.
 */
package app.video;

import android.content.DialogInterface;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lansano.capture.MainActivity;

import imagesource.ImageSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CropSourceDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public CropSourceDialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch(mode){
            case 0:
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MediaController mediaController = new MediaController(activity);
                mediaController.show(0); // muestra el controlador indefinidamente
                VideoView videoView = activity.videoView;
                // Each read of videoView throws UninitializedPropertyAccessException while the
                // field is null. The dialog is dismissed only after all three controller steps
                // have run.
                if (videoView != null) {
                    mediaController.setAnchorView(videoView);
                    VideoView videoView2 = activity.videoView;
                    if (videoView2 != null) {
                        mediaController.setMediaPlayer(videoView2);
                        videoView2 = activity.videoView;
                        if (videoView2 != null) {
                            videoView2.setMediaController(mediaController);
                            dialog.dismiss();
                            return;
                        }else
                            Intrinsics.throwUninitializedPropertyAccessException("videoView"); throw null;
                    }else
                        Intrinsics.throwUninitializedPropertyAccessException("videoView"); throw null;
                }else
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");throw null;

            default:
                // Item 0 maps to CAMERA and every other index, for example 1, maps to GALLERY.
                // This branch leaves the dialog open.
                Function1 openSource = (Function1) this.target;
                Intrinsics.checkNotNullParameter(openSource, "$openSource");
                openSource.invoke(which == 0  ? ImageSource.CAMERA : ImageSource.GALLERY);
        }
    }
}
