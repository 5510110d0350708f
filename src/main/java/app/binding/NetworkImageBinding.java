package app.binding;

import android.view.View;

import com.rallemex.corev2.widget.NetworkImageView;

import wz.A;

public final class NetworkImageBinding implements A {
    public final NetworkImageView image;
    public final int kind;

    public NetworkImageBinding(NetworkImageView image, int kind) {
        this.kind = kind;
        this.image = image;
    }
    
    @Override
    public final View getRoot() {
        // All kinds, unknown values included, return the same image, so kind never affects the
        // root.
        switch(this.kind) {
            case 0:
                return (NetworkImageView) this.image;
            case 1:
                return (NetworkImageView) this.image;
            case 2:
                return (NetworkImageView) this.image;
        }
        return (NetworkImageView) this.image;
    }
}
