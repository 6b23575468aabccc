package androidx.appcompat.app;

import android.content.Context;

/** Stand-in for AppCompat's alert dialog: only its builder, which builds a framework AlertDialog. */
public final class AlertDialog {
    public static final class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        /**
         * Returns a framework android.app.AlertDialog, where AppCompat's create() returns its own
         * AlertDialog.
         */
        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(P.mContext)
                    .setView(P.mView)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                    .setNeutralButton(P.mNeutralButtonText, P.mNeutralButtonListener)
                    .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener)
                    .create();
        }
    }
}
