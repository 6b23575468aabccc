/*
 * Coroutine body that closes the loading snackbar stored in holder and then opens a full-screen
 * dialog for browsing the extracted frames. A seek bar in the dialog picks a frame by index,
 * starting at frameSource. The three buttons save, edit or cancel, and their listeners share the
 * same frames list and seek bar. invoke builds a fresh copy through create with the given
 * continuation and runs invokeSuspend on it.
 */
package app.video;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.lansano.capture.MainActivity;
import com.lansano.capture.premium.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.o31;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShowFrameDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by ShowSnackbarCoroutine with its Snackbar. It may still hold null, which is checked
     * below.
     */
    public final Ref.ObjectRef holder;
    public final MainActivity activity;
    /**
     * Index of the frame shown first. It must lie in 0..frames.size() - 1.
     */
    public final Ref.IntRef frameSource;
    public final ArrayList frames;

    public ShowFrameDialogCoroutine(Ref.ObjectRef holder, MainActivity activity, Ref.IntRef frameSource, ArrayList frames, Continuation completion) {
        super(2, completion);
        this.holder = holder;
        this.activity = activity;
        this.frameSource = frameSource;
        this.frames = frames;
    }


    @Override public final Continuation create(Object value, Continuation completion) {
        return new ShowFrameDialogCoroutine(this.holder, this.activity, this.frameSource, this.frames, completion);
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs on a new instance. The captured fields are shared, but no coroutine state
        // carries over between runs.
        return ((ShowFrameDialogCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, before any UI is touched.
        ResultKt.throwOnFailure(result);
        BaseTransientBottomBar snackbar = (Snackbar)this.holder.element;
        if (snackbar != null) {
            // 3 is the bar's manual dismiss event.
            snackbar.dispatchDismiss(3);
        }

        MainActivity activity = this.activity;
        ImageView previewImageView = (ImageView)activity.findViewById(R.id.videoPreviewImageView);
        // The preview is hidden while showFirstFrame runs and then shown again. An exception while
        // showing it is replaced with an o31, which stops the dialog from opening.
        previewImageView.setVisibility(View.GONE);
        int fIndex = this.frameSource.element;
        ArrayList frames = this.frames;
        // With 30 frames, for example, the max index is 29. An empty list gives -1, so frames must
        // be non-empty for the get below.
        int maxFrameIndex = frames.size() - 1;
        activity.showFirstFrame();
        try {
            ((ImageView)activity.findViewById(R.id.videoPreviewImageView)).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw new o31();
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        View frameView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_captured_frame, null);
        View view = frameView.findViewById(R.id.dialogImageView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        ImageView dialogImageView = (ImageView)view;
        view = frameView.findViewById(R.id.seekBar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        SeekBar seekBar = (SeekBar)view;
        AdView adView2 ;
        // Ad setup is best effort. Any exception, such as a missing adView2 or a failed load call,
        // is swallowed and the dialog still opens.
        try {
            view = frameView.findViewById(R.id.adView2);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            adView2 = (AdView)view;
            MobileAds.initialize(this.activity);
            AdRequest.Builder request = new AdRequest.Builder();
            adView2.loadAd(new AdRequest(request));
        } catch (Exception e) {
        }

        // Max is set before progress so the start index is not clamped to the old range. For
        // example, max 29 then progress 12 shows frame 12.
        seekBar.setMax(maxFrameIndex);
        seekBar.setProgress(fIndex);
        // The progress is read back rather than using fIndex, so the image shows the index the
        // seek bar actually accepted.
        dialogImageView.setImageBitmap((Bitmap) frames.get(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new FrameSeekListener(frames, dialogImageView));
        String saveText = this.activity.getString(R.string.guardar);
        FrameDialogClickListener saveEffectClickListener = new FrameDialogClickListener(this.activity, this.frames, seekBar);
        // The view and the buttons are written straight into the builder's params, the same fields
        // its setter methods fill.
        alertBuilder.P.mView = frameView;
        alertBuilder.P.mPositiveButtonText = saveText;
        alertBuilder.P.mPositiveButtonListener = saveEffectClickListener;
        String editText = this.activity.getString(R.string.editar);
        // The swapped argument order selects the edit mode of the same listener class.
        FrameDialogClickListener editEffectClickListener = new FrameDialogClickListener(this.frames, seekBar, this.activity);
        alertBuilder.P.mNeutralButtonText = editText;
        alertBuilder.P.mNeutralButtonListener = editEffectClickListener;
        String cancelText = this.activity.getString(R.string.cancelar);
        // Cancel uses mode 0 of the crop-source listener, which only reattaches the video's media
        // controller and closes the dialog.
        CropSourceDialogClickListener cancelEffectClickListener = new CropSourceDialogClickListener(0, this.activity);
        alertBuilder.P.mNegativeButtonText = cancelText;
        alertBuilder.P.mNegativeButtonListener = cancelEffectClickListener;
        Dialog dialog = alertBuilder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // The window exists only after create. Here it is stretched to fill the screen in both
            // directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        dialog.show();
        return Unit.INSTANCE;
    }
}
