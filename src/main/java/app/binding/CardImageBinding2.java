package app.binding;

import android.view.View;
import android.widget.TextView;

import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.card.MaterialCardView;

import core.RootBinding;

public final class CardImageBinding2 implements RootBinding {

    public final int variant;
    public final MaterialCardView root;

    public final NetworkImageView imageView;

    public final TextView textView;

    public final MaterialCardView cardView;

    /**
     * Always variant 0. The other constructor takes textView before cardView plus an explicit
     * variant. Those parameter types differ, so swapped arguments fail to compile.
     */
    public CardImageBinding2(MaterialCardView root, NetworkImageView imageView, MaterialCardView cardView, TextView textView) {
        super();
        this.variant = 0;
        this.root = root;
        this.imageView = imageView;
        this.cardView = cardView;
        this.textView = textView;
    }

    public CardImageBinding2(MaterialCardView root, NetworkImageView imageView, TextView textView, MaterialCardView cardView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.cardView = cardView;
    }

    @Override
    public final View getRoot() {
        // Returns root for variant 0, 1 and any other value.
        switch(this.variant) {
            case 0: {
                return this.root;
            }
            case 1: {
                return this.root;
            }
        }

        return this.root;
    }
}
