package app.crop3;

import com.rallemex.rallemex.ui.crop.ImageCropFragment;

import g00.O;

import app.ui3.AL;

/**
 * Callback whose id picks the action. Id 0 runs handleCropAction, id 1 builds the crop adapter,
 * and any other id returns AL.ai(fragment, true).
 */
public final class ImageCropAction implements callbacks.A {
    public final int id;
    public final ImageCropFragment fragment;

    public ImageCropAction(ImageCropFragment imageCropFragment, int i2) {
        this.id = i2;
        this.fragment = imageCropFragment;
    }

    @Override
    public final Object invoke() {
        int i2 = this.id;
        ImageCropFragment imageCropFragment = this.fragment;
        switch (i2) {
            case 0:
                {
                    ImageCropFragmentCompanion companion = ImageCropFragment.Companion;
                    imageCropFragment.handleCropAction();
                    return O.a;
                }
            case 1:
                {
                    ImageCropFragmentCompanion companion = ImageCropFragment.Companion;
                    // The adapter starts at startIndex from the fragment's navigation arguments
                    // and receives an ImageCropCallback with id 0.
                    return new CropItemAdapter(((ImageCropFragmentArgs) imageCropFragment.args.getValue()).startIndex, new ImageCropCallback(imageCropFragment, 0));
                }
            default:
                {
                    ImageCropFragmentCompanion companion = ImageCropFragment.Companion;
                    return AL.ai(imageCropFragment, true);
                }
        }
    }
}
