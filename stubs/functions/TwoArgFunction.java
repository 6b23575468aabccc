package functions;

/** Stand-in for the Kotlin runtime's two-argument function type. */
public interface TwoArgFunction {
    Object invoke(Object p1, Object p2);
}
