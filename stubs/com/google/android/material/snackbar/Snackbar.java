package com.google.android.material.snackbar;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for Material's snackbar. SNACKBAR_BUTTON_STYLE_ATTRS are the theme attributes read to
 * choose its layout; the platform's button styles take the place of Material's. The content
 * callback (its animations) is not used.
 */
public final class Snackbar extends BaseTransientBottomBar {
    public static final int[] SNACKBAR_BUTTON_STYLE_ATTRS = {android.R.attr.buttonStyle, android.R.attr.borderlessButtonStyle};

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        super(context, parent, content);
    }
}
