package scopes;

import java.util.concurrent.Executor;

/** Stand-in for a coroutine scope: the worker that its launched blocks run on. */
public final class TaskScope {
    public final Executor worker;

    public TaskScope(Executor worker) {
        this.worker = worker;
    }
}
