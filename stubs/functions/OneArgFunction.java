package functions;

/** Stand-in for the Kotlin runtime's one-argument function type. */
public interface OneArgFunction {
    Object invoke(Object p1);
}
