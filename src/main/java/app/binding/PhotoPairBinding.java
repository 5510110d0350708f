package app.binding;

import android.view.View;

import com.rallemex.corev2.widget.photoview.PhotoView;

import core.RootBinding;

/**
 * Two PhotoView fields. Nothing requires root and photoView to differ, and getRoot returns root
 * for any variant.
 */
public final class PhotoPairBinding implements RootBinding {

    public final int variant;
    public final PhotoView root;

    public final PhotoView photoView;

    public PhotoPairBinding(PhotoView root, PhotoView photoView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.photoView = photoView;
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0: {
                return this.root;
            }
        }

        return this.root;
    }
}
