package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.rallemex.corev2.widget.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
    public final FrameLayout layout;
    public final NetworkImageView image;
    public final int kind;

    public FrameImageBinding(FrameLayout layout, NetworkImageView image, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.image = image;
    }
    
    @Override
    public final View getRoot() {
        // Kinds 0 and 1 and any other value all return layout, so kind has no effect on the root.
        switch(this.kind) {
            case 0:
                return (FrameLayout) this.layout;
            case 1:
                return (FrameLayout) this.layout;
        }
        return (FrameLayout) this.layout;
    }
}
