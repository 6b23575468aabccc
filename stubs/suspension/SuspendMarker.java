package suspension;

/** Stand-in for the Kotlin coroutine marker that a suspended step returns. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
