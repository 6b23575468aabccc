package dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the coroutine dispatchers: one background thread, taking blocks in order. */
public final class Workers {
    public static final ExecutorService background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "background");
        thread.setDaemon(true);
        return thread;
    });
}
