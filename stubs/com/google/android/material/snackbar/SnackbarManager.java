package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's snackbar manager: one bar shows at a time, the next waits. A bar with a
 * finite duration is dismissed when it times out; -2 (indefinite) stays until dismissed.
 */
public final class SnackbarManager {
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && callback != null && currentSnackbar.callback.get() == callback;
    }

    /** Durations 0 and -1 are Material's long and short; a positive one is in milliseconds. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        int delay = record.duration > 0 ? record.duration : record.duration == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS;
        // Unlike Material, pending timeouts of this record are not removed before posting a new
        // one.
        handler.postAtTime(() -> {
            synchronized (lock) {
                if (currentSnackbar == record) {
                    cancelSnackbarLocked(record, 2);
                }
            }
        }, record, SystemClock.uptimeMillis() + delay);
    }

    /** Asks the record's bar to dismiss itself; false when the bar is gone. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNextSnackbarLocked() {
        if (nextSnackbar == null) {
            return;
        }
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        Callback callback = currentSnackbar.callback.get();
        if (callback == null) {
            currentSnackbar = null;
            return;
        }
        callback.show();
        // The timeout starts as soon as show() returns; Material starts it only when the bar
        // reports itself shown through onShown, after its animation.
        scheduleTimeoutLocked(currentSnackbar);
    }

    /** A bar that has left the screen: the next one shows; a queued one is dropped. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                handler.removeCallbacksAndMessages(currentSnackbar);
                currentSnackbar = null;
                showNextSnackbarLocked();
            } else if (nextSnackbar != null && nextSnackbar.callback.get() == callback) {
                nextSnackbar = null;
            }
        }
    }

    /** How the manager shows and dismisses a bar. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A queued bar's duration, its callback held weakly. */
    public static final class SnackbarRecord {
        public int duration;
        public final WeakReference<Callback> callback;

        public SnackbarRecord(int duration, Callback callback) {
            this.duration = duration;
            this.callback = new WeakReference<>(callback);
        }
    }
}
