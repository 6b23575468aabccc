package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK runtime exception. */
public final class o31 extends RuntimeException {
}
