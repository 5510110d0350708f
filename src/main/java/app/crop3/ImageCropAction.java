package app.crop3;

import com.rallemex.rallemex.ui.crop.ImageCropFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui3.RecyclerViewExtensionsKt;

/**
 * Callback whose id picks the action. Id 0 returns the crops (returnResult), id 1 builds the crop
 * adapter, and any other id returns the horizontal layout manager of the thumbnails.
 */
public final class ImageCropAction implements Function0<Object> {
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
                    ImageCropFragment.Companion companion = ImageCropFragment.Companion;
                    imageCropFragment.returnResult();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ImageCropFragment.Companion companion = ImageCropFragment.Companion;
                    // The adapter starts at startIndex from the fragment's navigation arguments
                    // and receives the screen's CropFragmentAction with id 0.
                    return new CropItemAdapter(imageCropFragment.getArgs().getStartIndex(), new CropFragmentAction(imageCropFragment, 0));
                }
            default:
                {
                    ImageCropFragment.Companion companion = ImageCropFragment.Companion;
                    return RecyclerViewExtensionsKt.createLinearLayoutManager(imageCropFragment, true);
                }
        }
    }
}
