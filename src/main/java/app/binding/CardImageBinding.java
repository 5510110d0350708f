package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Has no bind method; callers pass in views they have already found.
 */
public final class CardImageBinding implements ViewBinding {
    public final MaterialCardView card;
    public final ImageView image;
    public final int kind;

    public CardImageBinding(MaterialCardView card, ImageView image, int kind) {
        this.kind = kind;
        this.card = card;
        this.image = image;
    }
    
    @Override
    public final View getRoot() {
        // Every kind returns the same card, so kind never changes the root.
        switch(this.kind) {
            case 0:
                return (MaterialCardView) this.card;
        }
        return (MaterialCardView) this.card;
    }
}
