/*
 * Binds a layout whose root is a PhotoView; bind stores that same view as both root and photoView,
 * so both fields hold one object when the binding is built through inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;

import com.rallemex.corev2.widget.photoview.PhotoView;

import core.RootBinding;

public final class PhotoPairBinding implements RootBinding {

    /**
     * bind always passes 0, and getRoot returns root for any value.
     */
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

    @NonNull
    public static PhotoPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the view is attached by addView when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.binding_photo_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPairBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a PhotoView.
        return new PhotoPairBinding((PhotoView) rootView, (PhotoView) rootView, 0);
    }
}
