package consentrequest;

/** Stand-in for the consent SDK's request parameters and their builder. */
public final class ConsentParams {
    public boolean underAgeOfConsent;

    public ConsentParams() {
    }

    public ConsentParams(ConsentParams builder) {
        this.underAgeOfConsent = builder.underAgeOfConsent;
    }
}
