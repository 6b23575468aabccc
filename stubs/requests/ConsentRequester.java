package requests;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.Executor;

/** Stand-in for the consent SDK's requester: updates run on the main thread, one after another. */
public final class ConsentRequester {
    public final ConsentInformation state;
    public final Executor executor = new Handler(Looper.getMainLooper())::post;

    public ConsentRequester(ConsentInformation state) {
        this.state = state;
    }
}
