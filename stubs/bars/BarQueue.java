package bars;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for Material's snackbar manager: one bar shows at a time, the next waits. A bar with a
 * finite duration is dismissed when it times out; -2 (indefinite) stays until dismissed.
 */
public final class BarQueue {
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static BarQueue instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BarRecord current;
    public BarRecord next;

    public static synchronized BarQueue getInstance() {
        if (instance == null) {
            instance = new BarQueue();
        }
        return instance;
    }

    public boolean isCurrent(BarCallback callback) {
        return current != null && callback != null && current.callback.get() == callback;
    }

    /** Durations 0 and -1 are Material's long and short; a positive one is in milliseconds. */
    public void scheduleTimeout(BarRecord record) {
        if (record.duration == -2) {
            return;
        }
        int delay = record.duration > 0 ? record.duration : record.duration == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS;
        handler.postAtTime(() -> {
            synchronized (lock) {
                if (current == record) {
                    cancel(record, 2);
                }
            }
        }, record, SystemClock.uptimeMillis() + delay);
    }

    /** Asks the record's bar to dismiss itself; false when the bar is gone. */
    public boolean cancel(BarRecord record, int event) {
        BarCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNext() {
        if (next == null) {
            return;
        }
        current = next;
        next = null;
        BarCallback callback = current.callback.get();
        if (callback == null) {
            current = null;
            return;
        }
        callback.show();
        scheduleTimeout(current);
    }

    /** A bar that has left the screen: the next one shows; a queued one is dropped. */
    public void dismissed(BarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
                current = null;
                showNext();
            } else if (next != null && next.callback.get() == callback) {
                next = null;
            }
        }
    }
}
