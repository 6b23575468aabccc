package bars;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Stand-in for Material's snackbar. BUTTON_STYLE_ATTRS are the theme attributes read to choose its
 * layout; the platform's button styles take the place of Material's. The content callback (its
 * animations) is not used.
 */
public final class MessageBar extends BottomBarBase {
    public static final int[] BUTTON_STYLE_ATTRS = {android.R.attr.buttonStyle, android.R.attr.borderlessButtonStyle};

    public MessageBar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        super(context, parent, content);
    }
}
