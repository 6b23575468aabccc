package com.google.android.gms.internal.ads;

import alerts.DialogParams;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for an ads SDK class the app uses in two ways: built with a Context it is an alert
 * dialog builder whose q holds the DialogParams; built with a code and a message it is a consent
 * error (p the code, q the message).
 */
public final class pp0 {
    public final int p;
    public final Object q;

    public pp0(Context context) {
        this.p = 0;
        this.q = new DialogParams(context);
    }

    public pp0(int code, String message) {
        this.p = code;
        this.q = message;
    }

    public AlertDialog h() {
        DialogParams params = (DialogParams) q;
        return new AlertDialog.Builder(params.context)
                .setView(params.view)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNeutralButton(params.neutralText, params.neutralListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
