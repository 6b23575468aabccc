package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request, built from its builder. */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Stand-in for the request builder: the app sets nothing on it. */
    public static final class Builder {
    }
}
