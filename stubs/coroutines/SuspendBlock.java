package coroutines;

import continuations.Resumable;

/** Stand-in for the Kotlin runtime's base of a compiled suspending lambda. */
public abstract class SuspendBlock implements Resumable {
    public final Resumable completion;

    public SuspendBlock(Resumable completion) {
        this.completion = completion;
    }

    public abstract Resumable create(Object value, Resumable completion);

    public abstract Object invokeSuspend(Object result);
}
