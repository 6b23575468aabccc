/*
 * Feeds network reachability to an Observer: one reading taken now, then one for each
 * default-network change. Every report goes through a main-looper Handler, so the observer always
 * runs on the main thread, whatever thread the callbacks arrive on.
 */
package video;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

/**
 * Tells the observer, on the main thread, whether the device has an active network connection:
 * at once, then whenever the default network comes or goes, for as long as owner lives.
 */
public final class StartupCheck {
    public final Context context;
    public StartupCheck(Context context){this.context = context;}

    public final void run(final Activity owner, final Observer observer) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network info counts as disconnected, as does info that exists but isn't
        // connected.
        final boolean connected = network != null && network.isConnected();
        // This first report skips the owner check that later reports make.
        mainHandler.post(() -> observer.onChanged(connected));
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            // The network passed in is never read, so any default network coming up reports true.
            @Override public void onAvailable(Network available) {
                report(true);
            }

            @Override public void onLost(Network lost) {
                report(false);
            }

            private void report(boolean connected) {
                mainHandler.post(() -> {
                    // Checked when the posted report runs, not when it was posted, so a report
                    // queued just before owner is destroyed is dropped.
                    if (!owner.isDestroyed()) {
                        observer.onChanged(connected);
                    }
                });
            }
        });
    }
}
