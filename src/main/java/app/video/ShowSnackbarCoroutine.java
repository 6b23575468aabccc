/*
 * Coroutine body that builds an indefinite "loading frames" snackbar, stores it in holder so the
 * frame-dialog coroutine can dismiss it, and shows it. The bar is built the way Snackbar.make
 * builds one: find a parent view, inflate the content layout that matches the theme's button
 * styles, then set the message and duration. Showing it repeats the snackbar manager's show logic.
 * If this bar is already current, its timeout is refreshed. Otherwise it is queued as next and the
 * current bar is replaced.
 */
package app.video;

import accessibility.TimeoutCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lansano.capture.MainActivity;
import com.lansano.capture.premium.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShowSnackbarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef holder;
    public final MainActivity activity;

    public ShowSnackbarCoroutine(Ref.ObjectRef holder, MainActivity activity, Continuation completion) {
        super(2, completion);
        this.holder = holder;
        this.activity = activity;
    }

    @Override public final Continuation create(Object value, Continuation completion) {
        return new ShowSnackbarCoroutine(this.holder, this.activity, completion);
    }

    @Override
    public final Object  invoke( Object p1, Object p2) {
        return ((ShowSnackbarCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Generando snackbar
        Ref.ObjectRef holder = this.holder;
        View view = this.activity.findViewById(android.R.id.content);
        String message = this.activity.getString(R.string.cargando_fotogramas);
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout passed
        ViewGroup parent = null;
        while (true) {
            // A CoordinatorLayout or the root content frame ends the walk at once. Starting from
            // the content view itself, the first pass returns it.
            if (view instanceof CoordinatorLayout
                    || (view instanceof FrameLayout && view.getId() == android.R.id.content)) {
                parent = (ViewGroup) view;
                break;
            }
            // Any other FrameLayout is kept as a fallback and overwritten on the way up, so the
            // outermost one found wins.
            if (view instanceof FrameLayout) {
                parent = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent viewParent = view.getParent();
                view = viewParent instanceof View ? (View) viewParent : null;
            }
            if (view == null) {
                break;
            }
        }
        // This is reached only when no FrameLayout lies anywhere on the path to the root.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray array = context.obtainStyledAttributes(Snackbar.SNACKBAR_BUTTON_STYLE_ATTRS);
        // -1 marks a missing attribute. Both button styles must be present to use the Material
        // layout. Otherwise the older design layout is inflated.
        int buttonStyle = array.getResourceId(0, -1);
        int textButtonStyle = array.getResourceId(1, -1);
        array.recycle();
        boolean hasButtonStyles = buttonStyle != -1 && textButtonStyle != -1;
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(hasButtonStyles
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parent, false);
        // The inflated content serves as both the bar's content view and its content-view
        // callback. The message text is set on the first child of the bar's root view.
        BaseTransientBottomBar bar = new Snackbar(context, parent, content, content);
        ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText(message);
        // -2 is the indefinite duration, so the bar stays until it is dismissed.
        bar.duration = -2;
        holder.element = bar;
        // done stays null only if holder holds no bar at this point.
        Unit done = null;
        Snackbar shown = (Snackbar)this.holder.element;
        if (shown != null) {
            SnackbarManager queue = SnackbarManager.getInstance();
            int timeout = -2;
            int duration = shown.duration;
            // An indefinite bar keeps -2. A timed bar gets the accessibility-recommended timeout
            // on Android 10 (Q) and later, and its own duration before that.
            if (duration != -2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    timeout = TimeoutCompat.recommendedTimeout(shown.accessibilityManager, duration);
                } else {
                    timeout = duration;
                }
            }
            SnackbarManager.Callback callback = shown.managerCallback;
            synchronized (queue.lock) {
                // If this bar is already showing, only its timeout is replaced and rescheduled.
                if (queue.isCurrentSnackbarLocked(callback)) {
                    SnackbarManager.SnackbarRecord current = queue.currentSnackbar;
                    current.duration = timeout;
                    queue.handler.removeCallbacksAndMessages(current);
                    queue.scheduleTimeoutLocked(queue.currentSnackbar);
                } else {
                    SnackbarManager.SnackbarRecord next = queue.nextSnackbar;
                    // Otherwise the bar becomes the next record. A record already queued for the
                    // same callback is reused, so the bar is not queued twice.
                    if (next != null && callback != null && next.callback.get() == callback) {
                        queue.nextSnackbar.duration = timeout;
                    } else {
                        queue.nextSnackbar = new SnackbarManager.SnackbarRecord(timeout, callback);
                    }
                    SnackbarManager.SnackbarRecord current = queue.currentSnackbar;
                    // If nothing is showing, or the current bar is not cancelled, the next bar is
                    // shown at once. After a successful cancel (event 4, a consecutive bar), the
                    // switch waits for the current bar to finish dismissing.
                    if (current == null || !queue.cancelSnackbarLocked(current, 4)) {
                        queue.currentSnackbar = null;
                        queue.showNextSnackbarLocked();
                    }
                }
            }
            done = Unit.INSTANCE;
        }
        return done;
    }
}
