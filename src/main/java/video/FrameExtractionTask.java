/*
 * Pulls a short run of bitmaps from a video on a coroutine and hands them to the UI. invoke builds
 * a fresh task through create and runs its whole body at once, since nothing in the body suspends.
 * The retriever is used and then released here, so it can't serve a second run. outputList and
 * frameCountRef are filled in place for the caller and the dialog step to read.
 */
package video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.video.ShowFrameDialogCoroutine;
import app.video.ShowSnackbarCoroutine;

import com.lansano.capture.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;

/**
 * Runs on the IO dispatcher: shows the loading bar, takes frames from startUs towards stopUs,
 * one every FRAME_STEP_US and at most MAX_FRAMES, then opens the frame dialog on them. The bar and
 * the dialog run on the main thread, in that order.
 */
public final class FrameExtractionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** One frame of a 30 frames a second video, in microseconds. */
    public static final long FRAME_STEP_US = 33_333L;
    /** One second of such a video, few enough bitmaps for a phone's memory. */
    public static final int MAX_FRAMES = 30;

    public final long startUs;
    public final long stopUs;
    public final MediaMetadataRetriever retriever;
    public final List outputList;
    public final Ref.IntRef frameCountRef;
    public final MainActivity activity;

    public FrameExtractionTask(long startUs, long stopUs, MediaMetadataRetriever retriever, List outputList, Ref.IntRef frameCountRef, MainActivity activity, Continuation completion) {
        super(2, completion);
        this.startUs = startUs;
        this.stopUs = stopUs;
        this.retriever = retriever;
        this.outputList = outputList;
        this.frameCountRef = frameCountRef;
        this.activity = activity;
    }

    /**
     * Copies the captured fields into a new task bound to completion; value is ignored.
     */
    @Override public final Continuation create(Object value, Continuation completion) {
        return new FrameExtractionTask(startUs, stopUs, retriever, outputList, frameCountRef, activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FrameExtractionTask) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
        // The same holder goes to both UI steps, so whatever the loading-bar step stores in it is
        // there for the dialog step.
        final Ref.ObjectRef holder = new Ref.ObjectRef();
        activity.runOnUiThread(() -> new ShowSnackbarCoroutine(holder, activity, this).invokeSuspend(Unit.INSTANCE));
        // Example: with startUs 100000 and stopUs 200000 the loop tries 100000, 133333, 166666 and
        // 199999; the next time, 233332, is past stopUs, so at most four frames. The cap counts
        // everything in outputList, including anything it held before.
        for (long timeUs = startUs; timeUs <= stopUs && outputList.size() < MAX_FRAMES; timeUs += FRAME_STEP_US) {
            Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
            // A time with no frame is skipped and not counted, yet the time still advances, so
            // gaps leave fewer frames rather than a longer run.
            if (frame != null) {
                outputList.add(frame);
                // Moves in step with outputList, so it counts only the frames this run added.
                frameCountRef.element++;
            }
        }
        try {
            retriever.release();
        } catch (IOException ignored) {
            // The frames are taken; a retriever that fails to release holds nothing they need.
        }
        // Reached only after the loop and the release, so the dialog always gets the finished list
        // and count.
        activity.runOnUiThread(() -> new ShowFrameDialogCoroutine(holder, activity, frameCountRef, (ArrayList) outputList, this).invokeSuspend(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
