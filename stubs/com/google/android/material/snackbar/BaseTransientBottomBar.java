package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's base transient bottom bar: view holds the content as child 0 and is
 * added at the bottom of the target parent when the manager shows it. No animation.
 */
public class BaseTransientBottomBar {
    public final ViewGroup targetParent;
    public final FrameLayout view;
    public final AccessibilityManager accessibilityManager;
    public int duration;
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override public void show() {
            targetParent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override public void dismiss(int event) {
            dispatchDismiss(event);
        }
    };

    /**
     * Takes no content view callback, unlike Material's constructor, which requires one.
     */
    protected BaseTransientBottomBar(Context context, ViewGroup targetParent, View content) {
        this.targetParent = targetParent;
        this.view = new FrameLayout(context);
        this.view.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Removes the bar and lets the queue show the next one. The event (why) is not reported. */
    public void dispatchDismiss(int event) {
        targetParent.removeView(view);
        SnackbarManager.getInstance().onDismissed(managerCallback);
    }
}
