package consent;

/** Stand-in for the consent SDK's lazy provider of the consent information. */
public interface ConsentProvider {
    Object get();
}
