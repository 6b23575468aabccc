package adkit;

/** Stand-in for the ads SDK's request builder: the app sets nothing on it. */
public final class AdLoadRequestBuilder {
}
