package bars;

import java.lang.ref.WeakReference;

/** Stand-in for Material's snackbar record: a queued bar's duration, its callback held weakly. */
public final class BarRecord {
    public int duration;
    public final WeakReference<BarCallback> callback;

    public BarRecord(int duration, BarCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
