package continuations;

/** Stand-in for the Kotlin continuation: what a coroutine step hands its result to. */
public interface Resumable {
}
