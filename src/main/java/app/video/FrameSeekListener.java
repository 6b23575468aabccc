/*
 * Connects the frame dialog's seek bar to its image view. Each progress change swaps in the
 * matching bitmap from the frames list, whether the user or code moved the bar. The listener reads
 * the list but never changes it.
 */
package app.video;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;

/** Shows the frame at the dialog seek bar's position: position n is frames.get(n). */
public final class FrameSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ArrayList frames;
    public final ImageView dialogImageView;

    public FrameSeekListener(ArrayList frames, ImageView dialogImageView) {
        this.frames = frames;
        this.dialogImageView = dialogImageView;
    }

    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress must stay within 0 to frames.size() - 1, or get throws; a bar whose max is
        // frames.size() - 1 keeps it there.
        dialogImageView.setImageBitmap((Bitmap) frames.get(progress));
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
