package bars;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's base transient bottom bar: barLayout holds the content as child 0 and is
 * added at the bottom of the parent when the queue shows it. No animation.
 */
public class BottomBarBase {
    public final ViewGroup parent;
    public final FrameLayout barLayout;
    public final AccessibilityManager accessibilityManager;
    public int duration;
    public final BarCallback callback = new BarCallback() {
        @Override public void show() {
            parent.addView(barLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override public void dismiss(int event) {
            dispatchDismiss(event);
        }
    };

    protected BottomBarBase(Context context, ViewGroup parent, View content) {
        this.parent = parent;
        this.barLayout = new FrameLayout(context);
        this.barLayout.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Removes the bar and lets the queue show the next one. The event (why) is not reported. */
    public void dispatchDismiss(int event) {
        parent.removeView(barLayout);
        BarQueue.getInstance().dismissed(callback);
    }
}
