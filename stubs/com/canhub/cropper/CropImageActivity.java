package com.canhub.cropper;

/**
 * Stand-in for the image cropper's activity, which shows the crop-source chooser and is not usable
 * here. U is a static the chooser's click listener reads; nothing depends on its value.
 */
public final class CropImageActivity {
    public static int U;
}
