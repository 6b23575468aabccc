/*
 * Handles the save and edit buttons of the captured-frame dialog. Both buttons act on the bitmap
 * in frames at the seek bar's current progress. The constructor that was called sets the mode.
 * Order (activity, frames, seekBar) gives mode 0, which saves the frame and then reattaches a
 * media controller to the video view. Order (frames, seekBar, activity) gives mode 1, which writes
 * the frame to a JPEG in the cache and opens UCropActivity on it. Progress must be a valid index
 * into frames, which holds when the seek bar's max is frames.size() - 1.
 */
package app.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.lansano.capture.MainActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class FrameDialogClickListener implements  DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    /**
     * Bitmaps, indexed by seek-bar progress. The reference is stored as given, so it is the same
     * list the dialog uses.
     */
    public final List frames;
    public final SeekBar seekBar;

    /**
     * Only the parameter order separates this constructor from the mode 1 constructor, so swapping
     * the arguments changes which action runs.
     */
    public FrameDialogClickListener(MainActivity activity, ArrayList frames, SeekBar seekBar) {
        mode = 0;
        this.activity = activity;
        this.frames = frames;
        this.seekBar = seekBar;
    }

     public FrameDialogClickListener( ArrayList frames, SeekBar seekBar, MainActivity activity) {
        mode = 1;
        this.frames = frames;
        this.seekBar = seekBar;
        this.activity = activity;
    }
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            switch (mode){
                case 0:
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(frames, "$frames");
                    Intrinsics.checkNotNullParameter(seekBar, "$seekBar");
                    // The save happens first, so the frame is kept even if a missing video view
                    // makes the controller steps below throw.
                    activity.saveBitmap((Bitmap) frames.get(seekBar.getProgress()));
                    MediaController mediaController = new MediaController(activity);
                    mediaController.show(0); // muesta el controlador indefinidamente
                    // Same controller reattachment as the cancel listener. A null video view
                    // throws and leaves the dialog open.
                    VideoView videoView = activity.videoView;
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
                            } else
                                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                            throw null;
                        } else Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    } else
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                case 1:
                    Intrinsics.checkNotNullParameter(frames, "$frames");
                    Intrinsics.checkNotNullParameter(seekBar, "$seekBar");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Bitmap bitmap = (Bitmap) frames.get(seekBar.getProgress());
                    // A null frame skips both the file and the editor, but the dialog is still
                    // dismissed below.
                    if (bitmap != null) {
                        Uri inputUri = null;
                        // The random UUID gives each temp file a distinct name, so repeated edits
                        // do not overwrite earlier inputs.
                        File tempFile = new File(activity.getCacheDir(), "temp_image_" + UUID.randomUUID() + ".jpg");
                        // If the write fails, the labelled block jumps past the assignment and
                        // inputUri stays null, so no editor is launched. Try-with-resources closes
                        // the stream on both paths.
                        writeTempFile:
                        {
                            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                                // Quality 100 is the highest JPEG setting, so the editor gets the
                                // least degraded copy.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                                break writeTempFile;
                            }

                            inputUri = Uri.fromFile(tempFile);
                        }

                        if (inputUri != null) {
                            // ruta de salida
                            Uri outputUri = Uri.fromFile(new File(activity.getCacheDir(), "croppedImage_" + UUID.randomUUID() + ".jpg"));
                            // generar intencion
                            Intent intent = new Intent();
                            Bundle options = new Bundle();
                            // These two extras carry the source and destination URIs that the crop
                            // activity reads.
                            options.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
                            options.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                            // lanzar editor (UCropActivity).
                            intent.setClass(activity, UCropActivity.class);
                            intent.putExtras(options);
                            // The crop result returns to the activity's onActivityResult with
                            // request code 1002, so the activity must check for that same number.
                            activity.startActivityForResult(intent, 1002);
                        }
                    }

                    dialog.dismiss();
            }
        }
    }
