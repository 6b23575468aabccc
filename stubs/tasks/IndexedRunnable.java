package tasks;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.video.ConsentUpdateHandler;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

import requests.ConsentRequester;

/**
 * Stand-in for the consent SDK's update request. There is no consent server: with an active
 * network the update succeeds and finds consent not required; without one it fails. The index
 * names the SDK task; this is its only one.
 */
public final class IndexedRunnable implements Runnable {
    public static final int NO_NETWORK = 2;
    private final ConsentRequester requester;
    private final Activity activity;
    private final ConsentUpdateHandler onUpdated;
    private final IndexedListener onFailed;

    /**
     * The parameters, with their under-age tag, and the index are ignored.
     */
    public IndexedRunnable(ConsentRequester requester, Activity activity, ConsentRequestParameters params, ConsentUpdateHandler onUpdated, IndexedListener onFailed, int index) {
        this.requester = requester;
        this.activity = activity;
        this.onUpdated = onUpdated;
        this.onFailed = onFailed;
    }

    @Override public void run() {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailed.onFailure(new FormError(NO_NETWORK, "No network connection"));
            return;
        }
        synchronized (requester.state.lock) {
            requester.state.consentNotRequired = true;
        }
        onUpdated.handleConsentUpdate(null);
    }
}
