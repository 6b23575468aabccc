package refs;

/** Stand-in for the Kotlin runtime's shared int, a local that a lambda writes. */
public final class IntBox {
    public int value;
}
