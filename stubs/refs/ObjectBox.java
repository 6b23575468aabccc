package refs;

/** Stand-in for the Kotlin runtime's shared object, a local that a lambda writes. */
public final class ObjectBox {
    public Object value;
}
