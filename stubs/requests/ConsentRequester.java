package requests;

import android.os.Handler;
import android.os.Looper;

import consent.ConsentState;

import java.util.concurrent.Executor;

/** Stand-in for the consent SDK's requester: updates run on the main thread, one after another. */
public final class ConsentRequester {
    public final ConsentState state;
    public final Executor executor = new Handler(Looper.getMainLooper())::post;

    public ConsentRequester(ConsentState state) {
        this.state = state;
    }
}
