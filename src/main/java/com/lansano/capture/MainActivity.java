/*
 * Lets the user pick a video, play it with a media controller and a polled seek bar, hand frame
 * grabbing to a background task, and store cropped bitmaps as JPEG entries in the shared image
 * collection, while it also starts a consent update and loads a banner ad. The onCreate method
 * binds the views into fields, wires the listener objects, and starts both the consent request and
 * the progress poll. Later, onActivityResult takes either a crop result, which flows through
 * saveBitmap, or a picked video, which sets videoUri and restarts playback. The fields videoView,
 * seekBar and captureButton are null until onCreate assigns them, so every other method depends on
 * onCreate having run first.
 */
package com.lansano.capture;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.yalantis.ucrop.UCropActivity;

import consent.ConsentRegistry;

import app.video.ConsentUpdateHandler;
import video.ControllerPreDrawListener;
import video.FrameExtractionTask;
import app.video.PickOrPlayClickListener;
import app.video.PlaybackRunnable;
import video.SeekBarListener;
import video.StartupCheck;
import app.video.VideoCompletionListener;
import app.video.VideoInfoListener;
import app.video.VideoPickCallback;
import app.video.VideoPreparedListener;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import permissions.PermissionResultListener;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import requests.ConsentRequester;

import tasks.IndexedListener;
import tasks.IndexedRunnable;

/**
 * Main activity of the application. This activity provides the user interface
 * to select a video, display it, and perform various video editing tasks
 * such as extracting frames, saving them, and cropping.
 * <p>
 * It handles video playback, permissions, user interactions, and communicates with external activities.
 */
public final class MainActivity extends AppCompatActivity implements PermissionResultListener {
    public static final int NO_REQUEST = 0;
    public ConsentInformation consentInformation;
    /**
     * None of these three flags is written in this class; because they are public, the listener
     * objects that receive this activity can reach them.
     */
    public boolean isPrepared;
    public boolean isReady;
    public boolean isSeeking;
    /**
     * The view fields are assigned in onCreate, and every read in this class first checks for null
     * and throws the uninitialized-property exception if the field is still unset.
     */
    public Button captureButton;
    public SeekBar seekBar;
    public VideoView videoView;
    /**
     * Set only when a picked video comes back with a non-null URI. extractFrames does nothing
     * while it is null, but showFirstFrame passes it straight to setDataSource.
     */
    public Uri videoUri;
    /**
     * The crop result is matched against 1002, so the two request codes stay distinct inside
     * onActivityResult.
     */
    public final int pickVideoRequestCode = 1001;

    /**
     * loadAds reads this flag and then sets it, so any later call returns before MobileAds is
     * initialized a second time.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    /**
     * This is registered during field initialization, which meets the rule that
     * registerForActivityResult must run before the activity reaches the STARTED state. Picked
     * content is delivered to VideoPickCallback.
     */
    public final ActivityResultLauncher mediaLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new VideoPickCallback(this));

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, and
     * updateProgress posts its next tick to this handler.
     */
    public final Handler handler = new Handler();

    /**
     * This is posted once for each successful pick, 1000 ms after playback starts, and through a
     * separate main-looper Handler rather than the field above.
     */
    public final PlaybackRunnable progressUpdater = new PlaybackRunnable(this, 0);

    /**
     * Grabs the frame at time 0, releases the retriever, and shows the frame in the preview image.
     * If getFrameAtTime returns null, setImageBitmap(null) simply clears the preview.
     */
    public final void showFirstFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, videoUri);
        // OPTION_CLOSEST returns the frame nearest to time 0 even when that frame is not a sync
        // frame, so the result is the true first picture rather than a nearby keyframe.
        Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
        try {
            retriever.release();
        } catch (IOException ignored) {
            // The frame is already taken, so a failed release loses nothing.
        }
        ((ImageView) findViewById(com.lansano.capture.premium.R.id.videoPreviewImageView)).setImageBitmap(frame);
    }

    /**
     * Copies the playback position in milliseconds into the seek bar's progress. onCreate calls
     * this once, which starts the chain of delayed ticks.
     */
    public final void updateProgress() {
        // If throwUninitializedPropertyAccessException returned, throw null would still stop with a
        // NullPointerException, so a null view field is never used past this check.
        VideoView videoView1 = videoView; if (videoView1 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
            throw null;
        }
        // When the video is paused or not yet started, the bar keeps its last value.
        if (videoView1.isPlaying()) {
            SeekBar bar = seekBar; if (bar == null) { Intrinsics.throwUninitializedPropertyAccessException(("seekBar"));
                throw null;
            }
            VideoView videoView2 = videoView; if (videoView2 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
                throw null;
            }
            bar.setProgress(videoView2.getCurrentPosition());
        }
        // The next tick is scheduled on every call, paused or not, until the activity is
        // destroyed, so the poll runs every 100 ms, up to 10 updates per second, while it lives.
        if (!isDestroyed()) { handler.postDelayed(new PlaybackRunnable(this, 1), 100L); }
    }

    /**
     * The crop check and the pick check are two separate if blocks, and each one filters on its
     * own request code, so a single result can match at most one of them.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Unit unit;
        super.onActivityResult(requestCode, resultCode, data);

        // --- Manejo del resultado de UCrop ---
        if (requestCode == 1002 && data != null) {
            // A crop result without a data intent, such as a cancel, is ignored.
            Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri"); switch (resultCode) {
                case Activity.RESULT_OK:
                    // The image is decoded through a read-only file descriptor, which is closed
                    // before the save. If decoding yields null, checkNotNull throws a
                    // NullPointerException, and the catch below turns that into an error toast
                    // instead of a crash.
                    if (resultUri != null) { try {
                            // Save the image to storage
                            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(resultUri,"r");
                            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor != null ? fileDescriptor.getFileDescriptor() : null); if (fileDescriptor != null) {
                                fileDescriptor.close();
                            } Intrinsics.checkNotNull(bitmap); saveBitmap(bitmap);
                            // Show the resulting URI
                            Toast.makeText(this, resultUri.toString(), Toast.LENGTH_SHORT).show();
                            break;
                        } catch (Exception e) {
                            // Handle any exceptions during image processing or file operations
                            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                // RESULT_ERROR (96) is the result code UCrop uses for a failed crop, with the cause
                // under the Error extra.
                case UCropActivity.RESULT_ERROR:
                    // Handle error during cropping
                    Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error"); if (cropError != null) { Toast.makeText(this, "Error: " + cropError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Any result code other than OK or RESULT_ERROR, including a cancel that
                    // carries data, leaves the activity unchanged.
                    break; default: // Other result codes are ignored
                    break;
            }
        } // --- Manejo del resultado de la carga de video ---
        if (requestCode == pickVideoRequestCode
                &&
                resultCode == RESULT_OK) {
            // The capture button becomes visible before the URI is checked, so a successful pick
            // result with no URI still shows the button and then the load-error toast.
            Uri uri = data != null ? data.getData() : null; Button button = captureButton; if (button == null) { Intrinsics.throwUninitializedPropertyAccessException(("captureButton"));
                throw null;
            } button.setVisibility(View.VISIBLE); if (uri != null) {
                TextView tv_info = findViewById(com.lansano.capture.premium.R.id.TextPreviewImageView);
                // The hint text is hidden and videoUri is replaced before playback starts, so
                // extractFrames and showFirstFrame work on the newly picked video.
                tv_info.setVisibility(View.GONE); videoUri = uri;
                VideoView videoView1 = videoView; if (videoView1 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
                    throw null;
                }
                // A fresh MediaController is built for each pick and replaces the one set in
                // onCreate once setMediaController runs below.
                videoView1.setVideoURI(uri); final MediaController mediaController = new MediaController(this);
                VideoView videoView2 = videoView; if (videoView2 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
                    throw null;
                } mediaController.setMediaPlayer(videoView2);
                Handler mainHandler = new Handler(Looper.getMainLooper()); VideoView videoView3 = videoView; if (videoView3 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
                    throw null;
                } videoView3.start(); mainHandler.postDelayed(progressUpdater, 1000L);
                VideoView videoView4 = videoView; if (videoView4 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
                    throw null;
                } videoView4.setMediaController(mediaController);
                // An int box that starts at 0 and is shared with the pre-draw listener, so any
                // value the listener stores persists between draw passes.
                final Ref.IntRef heightRef = new Ref.IntRef();
                View videoView5 = videoView; if (videoView5 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
                    throw null;
                }
                // Each pick adds another pre-draw listener to the view tree observer. The unit
                // variable is non-null only on this path, which is how the else branch leads to
                // the error toast.
                videoView5.getViewTreeObserver().addOnPreDrawListener(new ControllerPreDrawListener(heightRef, mediaController, this)); unit = Unit.INSTANCE;
            } else { unit = null;
            } if (unit == null) { Toast.makeText(this, getString(com.lansano.capture.premium.R.string.error_al_cargar), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * setContentView must come first, because every findViewById call below depends on it.
     * videoView must be assigned before the controller wiring and before updateProgress, since
     * each of them throws while the field is still null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lansano.capture.premium.R.layout.activity_main);
        initConsent();
        // StartupCheck receives this activity and a second VideoPickCallback, which is a separate
        // instance from the one registered with mediaLauncher.
        new StartupCheck(this).run(this, new VideoPickCallback(this));

        View videoViewR = findViewById(com.lansano.capture.premium.R.id.videoView);
        // checkNotNullExpressionValue throws straight away if the layout lacks this id, rather
        // than failing later at the cast.
        Intrinsics.checkNotNullExpressionValue(videoViewR, "findViewById(...)"); videoView = (VideoView) videoViewR;
        View pickVideoButtonR = findViewById(com.lansano.capture.premium.R.id.pickVideoButton);
        Intrinsics.checkNotNullExpressionValue(pickVideoButtonR, "findViewById(...)"); Button pickVideoButton = (Button) pickVideoButtonR;

        MediaController videoController = new MediaController(this);
        // A timeout of 0 keeps the controller on screen until hide() is called.
        videoController.show(0);
        VideoView videoView2 = videoView; if (videoView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
            throw null;
        }
        videoController.setAnchorView(videoView2);
        VideoView videoView3 = videoView; if (videoView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
            throw null;
        }
        videoController.setMediaPlayer(videoView3);
        VideoView videoView4 = videoView; if (videoView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
            throw null;
        }
        videoView4.setMediaController(videoController);

        View captureButtonR = findViewById(com.lansano.capture.premium.R.id.captureButton);
        Intrinsics.checkNotNullExpressionValue(captureButtonR, "findViewById(...)"); captureButton = (Button) captureButtonR;
        View capturedImageViewR = findViewById(com.lansano.capture.premium.R.id.capturedImageView);
        Intrinsics.checkNotNullExpressionValue(capturedImageViewR, "findViewById(...)"); ImageView capturedImageView = (ImageView) capturedImageViewR;

        // The same listener class serves both buttons, and they are told apart by the second
        // argument, 0 here and 1 for the capture button.
        pickVideoButton.setOnClickListener(new PickOrPlayClickListener(this, 0));

        View seekBarR = findViewById(com.lansano.capture.premium.R.id.seekBar);
        Intrinsics.checkNotNullExpressionValue(seekBarR, "findViewById(...)"); SeekBar seekBar = (SeekBar) seekBarR; this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Safe to call at this point because videoView is set, and the seekBar field was assigned
        // on the line above.
        updateProgress();

        VideoView videoView5 = videoView; if (videoView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
            throw null;
        }
        videoView5.setOnPreparedListener(new VideoPreparedListener(this));
        VideoView videoView6 = videoView; if (videoView6 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
            throw null;
        }
        videoView6.setOnCompletionListener(new VideoCompletionListener(this));
        VideoView videoView7 = videoView; if (videoView7 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView"));
            throw null;
        }
        videoView7.setOnInfoListener(new VideoInfoListener(this));
        Button button3 = captureButton;
        if (button3 == null) { Intrinsics.throwUninitializedPropertyAccessException(("captureButton")); throw null;
        } button3.setOnClickListener(new PickOrPlayClickListener(this, 1));

    }

    /**
     * Forwards the raw permission result to EasyPermissions and passes this activity as the
     * receiver for its callbacks.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions"); Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Requests a consent update with the under-age tag cleared, then loads ads at once if consent
     * already allows it. The update is handed to an executor, so the canRequestAds check below can
     * run before that update has finished.
     */
    public final void initConsent() {
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        builder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(builder);
        ConsentInformation consentInformation = (ConsentInformation) ConsentRegistry.from(this).informationProvider.get(); Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
        this.consentInformation = consentInformation;
        ConsentUpdateHandler onUpdated = new ConsentUpdateHandler(this);
        IndexedListener onFailed = new IndexedListener(7);
        // The flag is written under the object's own lock, so any code that reads it under the
        // same lock sees the request.
        synchronized (consentInformation.lock) {
            consentInformation.updateRequested = true;
        }
        // Run the consent info update on the requester's executor
        ConsentRequester requester = consentInformation.requester;
        // One IndexedRunnable carries the requester, the activity, the parameters and both
        // callbacks, and the value 3 selects its branch. Success goes to ConsentUpdateHandler and
        // failure goes to IndexedListener(7).
        IndexedRunnable request = new IndexedRunnable(requester, this, params, onUpdated, onFailed, 3);
        requester.executor.execute(request);
        ConsentInformation consentInformation2 = this.consentInformation;
        if (consentInformation2 == null) { Intrinsics.throwUninitializedPropertyAccessException("consentInformation"); throw null; }
        if (consentInformation2.canRequestAds()) { loadAds(); }
    }

    /**
     * Covers the span from the current playback position to the end of the video. Nothing happens
     * until a video has been picked.
     */
    public final void extractFrames() {
        if (this.videoUri != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, this.videoUri);
            VideoView videoView2 = this.videoView;
            if (videoView2 == null) { Intrinsics.throwUninitializedPropertyAccessException(("videoView")); throw null; }
            // getCurrentPosition() returns milliseconds, and MediaMetadataRetriever works in
            // microseconds, so 2500 ms becomes 2,500,000 µs. The product is taken as a long, as an
            // int would overflow past about 35.8 minutes.
            long startUs = videoView2.getCurrentPosition() * 1000L;
            VideoView videoView3 = this.videoView;
            if (videoView3 == null) {  Intrinsics.throwUninitializedPropertyAccessException(("videoView")); throw null; }
            long stopUs = videoView3.getDuration() * 1000L;
            List outputList = new ArrayList();
            // The Ref box starts at -1 and is shared with the task, so any value the task writes
            // to it is seen by every holder of the reference.
            Ref.IntRef frameCountRef = new Ref.IntRef();
            frameCountRef.element = -1;

            // The retriever, the list and the counter are handed to the task, which runs on the
            // IO dispatcher.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FrameExtractionTask(startUs, stopUs, retriever, outputList, frameCountRef, this, null));
        }
    }

    /**
     * Initializes the ads SDK and then loads a single default request into the layout's AdView.
     */
    public final void loadAds() {
        // Si los anuncios ya están inicializados, no hacer nada más.
        if (adsInitialized.get()) { return;
        }
        // Marca que ya se van a inicializar.
        adsInitialized.set(true);
        MobileAds.initialize(this);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        ((AdView)findViewById(com.lansano.capture.premium.R.id.adView)).loadAd(adRequest);
    }
    /**
     * When shouldShowRequestPermissionRationale returns false, the permission is either being
     * asked for the first time or has been refused with "don't ask again". In that case a dialog
     * that points to the app settings is opened.
     */
    public final void checkPermissions(final List perms) {
        Intrinsics.checkNotNullParameter(perms, "perms"); // Check if we have the permissions
        final PermissionHelper instance = PermissionHelper.newInstance(this);
        // Check for at least one permission not granted
        boolean anyDenied = false;
        for (Object perm : perms) {
            // The XOR with true negates the result, so the flag is set when
            // shouldShowRequestPermissionRationale returns false for at least one permission. An
            // empty list never shows the dialog.
            if (true ^ instance.shouldShowRequestPermissionRationale((String) perm)) { anyDenied = true;
                break;
            }
        } if (anyDenied) {
            AppSettingsDialog.Builder dialogBuilder = new AppSettingsDialog.Builder(this);
            dialogBuilder.mRationale = getString(com.lansano.capture.premium.R.string.perm);
            AppSettingsDialog dialog = dialogBuilder.build();
            // These steps open the settings holder activity for a result, passing the dialog as an
            // extra, from whichever host the dialog holds, either an Activity or a Fragment.
            Context context = dialog.mContext;
            Intent intent = new Intent(context, AppSettingsDialogHolderActivity.class);
            intent.putExtra("extra_app_settings", dialog);
            Object host = dialog.mActivityOrFragment;
            int requestCode = dialog.mRequestCode;
            if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, requestCode);
            } else if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, requestCode);
            }
        }
    }
    /**
     * Inserts a MediaStore image row named Fotograma_ followed by the epoch millisecond count,
     * writes the bitmap as quality-100 JPEG, clears the pending flag on API 29 and above, and
     * shows a toast. A null insert URI produces the save-error toast instead.
     */
    public final void saveBitmap(Bitmap bitmapImage) {
        try {
            String filename = "Fotograma_" + System.currentTimeMillis();
            ContentValues contentValues = new ContentValues(); contentValues.put("_display_name", filename); contentValues.put("mime_type", "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and above, is_pending set to 1 keeps the entry hidden from other apps
                // until it is cleared after the write.
                contentValues.put("is_pending", 1);
            }
            // The primary volume has its own name from API 29; before that it is the external one.
            Uri imageCollection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri imageUri = getContentResolver().insert(imageCollection, contentValues);

            Unit unit;
            if (imageUri != null) {
                if (bitmapImage != null) {
                    OutputStream fos = getContentResolver().openOutputStream(imageUri);
                    if (fos != null) {
                        // This is the Kotlin use-block pattern. On failure, closeFinally closes
                        // the stream, attaching any close error to the thrown one, and the
                        // original is rethrown. On success, the stream is closed with a null
                        // cause.
                        try {
                            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(fos, th);
                            }
                        }
                        CloseableKt.closeFinally(fos, null);
                    }
                }
                // The values are cleared so that the update only changes is_pending and does not
                // send the name and MIME type again.
                contentValues.clear();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put("is_pending", 0);
                    getContentResolver().update(imageUri, contentValues, (String) null, (String[]) null);
                }
                Toast.makeText(this, getString(com.lansano.capture.premium.R.string.fotograma_guardado), Toast.LENGTH_SHORT).show(); unit= Unit.INSTANCE;
            } else { unit = null; }
            if (unit == null) { Toast.makeText(this, getString(com.lansano.capture.premium.R.string.error_al_guardar), Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown unchanged, so a checked IOException from insert or
            // openOutputStream propagates without a throws clause. When called from the crop
            // branch, the catch in onActivityResult then shows it as an error toast.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown exactly as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
