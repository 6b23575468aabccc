package adkit;

/** Stand-in for the ads SDK's ad request, built from its builder. */
public final class AdLoadRequest {
    public AdLoadRequest(AdLoadRequestBuilder builder) {
    }
}
