package accessibility;

import android.view.accessibility.AccessibilityManager;

/** Stand-in for AndroidX's accessibility timeout helper (API 29 and above). */
public final class TimeoutCompat {
    public static int recommendedTimeout(AccessibilityManager manager, int duration) {
        return manager.getRecommendedTimeoutMillis(duration, AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
