package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's entry point: there is no ad service to start. */
public final class MobileAds {
    public static void initialize(Context context) {
    }
}
