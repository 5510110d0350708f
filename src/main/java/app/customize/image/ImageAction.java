package app.customize.image;

/**
 * Common supertype of ImageDelete, ImageSelection and ImageUpload.
 */
public abstract class ImageAction {
    // Base class for all image actions
}
