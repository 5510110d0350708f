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

    public ImageCropAction(ImageCropFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                {
                    this.fragment.returnResult();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The adapter starts at startIndex from the fragment's navigation arguments
                    // and receives the screen's CropFragmentAction with id 0.
                    return new CropItemAdapter(this.fragment.getArgs().getStartIndex(), new CropFragmentAction(this.fragment, 0));
                }
            default:
                {
                    return RecyclerViewExtensionsKt.createLinearLayoutManager(this.fragment, true);
                }
        }
    }
}
