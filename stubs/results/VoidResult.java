package results;

/** Stand-in for the Kotlin runtime's Unit as a coroutine result. */
public enum VoidResult {
    INSTANCE
}
