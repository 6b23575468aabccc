package imagesource;

/** Stand-in for the image cropper's image sources. */
public enum ImageSource {
    CAMERA,
    GALLERY
}
