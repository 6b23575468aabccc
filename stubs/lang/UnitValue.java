package lang;

/** Stand-in for the Kotlin runtime's Unit. */
public enum UnitValue {
    INSTANCE
}
