package com.google.android.ump;

import requests.ConsentRequester;

/**
 * Stand-in for the consent SDK's consent information. There is no consent form here: a
 * successful update finds consent not required, and ads may be requested from then on.
 */
public final class ConsentInformation {
    public final Object lock = new Object();
    public boolean updateRequested;
    public boolean consentNotRequired;
    public final ConsentRequester requester = new ConsentRequester(this);

    public boolean canRequestAds() {
        synchronized (lock) {
            return consentNotRequired;
        }
    }
}
