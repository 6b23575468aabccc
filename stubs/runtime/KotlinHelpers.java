package runtime;

import checks.NullChecks;

import functions.TwoArgFunction;

import java.util.concurrent.Executor;

import scopes.TaskScope;

/**
 * Stand-in for the Kotlin runtime and coroutine builders that compiled Kotlin code calls. The
 * null checks it shares with NullChecks are inherited from it.
 */
public class KotlinHelpers extends NullChecks {
    public static void checkNotNullValue(Object value, String expression) {
        checkExpression(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParameter(value, name);
    }

    public static TaskScope scopeOf(Executor worker) {
        return new TaskScope(worker);
    }

    /** Runs the block on the scope's worker. The context and start flags are not used. */
    public static void launch(TaskScope scope, Object context, TwoArgFunction block, int flags) {
        scope.worker.execute(() -> block.invoke(scope, null));
    }
}
