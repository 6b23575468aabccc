/*
 * Checks the exits from the frame dialog with its bar on the second frame, the one 11 px wide.
 * Save writes that frame to MediaStore, and an older SDK level sends the insert to the external
 * volume. Edit goes through the crop editor and saves its output. The width read back from
 * MediaStore ties a saved image to the chosen frame. Crop errors and the crop-source chooser's
 * item mapping are tested on their own.
 */
package com.lansano.capture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.SeekBar;

import app.video.CropSourceDialogClickListener;

import com.lansano.capture.premium.R;
import com.yalantis.ucrop.UCropActivity;

import imagesource.ImageSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveEditTest {
    /**
     * Images on the primary external volume, the collection the saved frame is read back from.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.getContentUri("external_primary");

    /** The newest image in MediaStore, decoded. */
    private static Bitmap lastSavedImage(Activity activity) throws Exception {
        try (Cursor rows = activity.getContentResolver().query(IMAGES, new String[] {MediaStore.Images.Media._ID}, null, null, null)) {
            assertNotNull(rows);
            // Relies on rows coming in insertion order, so the last row is the newest image.
            rows.moveToLast();
            // Opens the row's content uri and decodes it, so the test checks stored pixels, not
            // just a row.
            try (InputStream in = activity.getContentResolver().openInputStream(ContentUris.withAppendedId(IMAGES, rows.getLong(0)))) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private static AlertDialog frameDialogOnSecondFrame(MainActivity activity) throws Exception {
        CaptureTest.pickAndRegisterFrames(activity);
        AlertDialog dialog = CaptureTest.capture(activity);
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(1);
        return dialog;
    }

    @Test
    public void saveStoresTheChosenFrameAsAJpegInTheGallery() throws Exception {
        MainActivity activity = TestApp.start();
        AlertDialog dialog = frameDialogOnSecondFrame(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();

        assertEquals(activity.getString(R.string.fotograma_guardado), ShadowToast.getTextOfLatestToast());
        // Width 11 shows the second frame was saved, not the first or the last.
        assertEquals(11, lastSavedImage(activity).getWidth());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void belowApi29TheFrameIsSavedToTheExternalVolume() throws Exception {
        MainActivity activity = TestApp.start();
        AlertDialog dialog = frameDialogOnSecondFrame(activity);
        // SDK_INT is lowered after the dialog is built and just before the click, so only the save
        // path sees level 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // The last insert statement is the frame's, and its target must be the external images
        // collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals(activity.getString(R.string.fotograma_guardado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editRunsTheCropEditorAndSavesItsResult() throws Exception {
        MainActivity activity = TestApp.start();
        AlertDialog dialog = frameDialogOnSecondFrame(activity);
        // Neutral is the edit button.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestApp.idle();

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // 1002 is the request code the crop result returns under, the same one the failure test
        // below uses.
        assertEquals(1002, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // Running the editor with the same intent produces the result intent it would return.
        UCropActivity editor = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Passing that result back makes the activity toast the output uri and save the cropped
        // image.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(output.toString(), ShadowToast.getTextOfLatestToast());
        // Still 11 px wide: the crop kept the frame's width.
        assertEquals(11, lastSavedImage(activity).getWidth());
    }

    @Test
    public void aFailedCropToastsItsErrorAndACancelledOneIsIgnored() {
        MainActivity activity = TestApp.start();
        Intent failure = new Intent().putExtra("com.yalantis.ucrop.Error", new IllegalStateException("sin memoria"));
        // Result code 96 with an error extra in the data makes the activity toast "Error: " plus
        // the exception's message.
        activity.onActivityResult(1002, 96, failure);
        assertEquals("Error: sin memoria", ShadowToast.getTextOfLatestToast());

        // A cancel with null data must not toast, so the latest toast is still the error.
        activity.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertEquals("Error: sin memoria", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCropSourceChooserHandsCameraForItemZeroAndGalleryOtherwise() {
        List<Object> chosen = new ArrayList<>();
        // The first constructor argument is passed as 1 and isn't checked here; the function only
        // records what the chooser hands it.
        CropSourceDialogClickListener chooser = new CropSourceDialogClickListener(1, (Function1) source -> chosen.add(source));
        // The dialog argument can be null here; only the index decides the result.
        chooser.onClick(null, 0);
        chooser.onClick(null, 1);
        // Item 0 gave CAMERA and item 1 gave GALLERY, in click order.
        assertEquals(List.of(ImageSource.CAMERA, ImageSource.GALLERY), chosen);
    }
}
