/*
 * Binds the card from binding_card_image2 to three required children: a network image, an inner
 * card and a text view. inflate creates the tree and delegates to bind, which checks each child in
 * turn and fails with a NullPointerException naming the first one missing; getRoot returns the
 * outer card for every variant.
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
import android.widget.TextView;

import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.card.MaterialCardView;

import core.RootBinding;

public final class CardImageBinding2 implements RootBinding {

    /**
     * Set to 0 by the four-argument constructor and to whatever the caller passes to the
     * five-argument one; getRoot returns root for every value.
     */
    public final int variant;
    public final MaterialCardView root;

    public final NetworkImageView imageView;

    public final TextView textView;

    public final MaterialCardView cardView;

    /**
     * This is the constructor bind uses; its parameter order is imageView, cardView, textView.
     */
    public CardImageBinding2(MaterialCardView root, NetworkImageView imageView, MaterialCardView cardView, TextView textView) {
        super();
        this.variant = 0;
        this.root = root;
        this.imageView = imageView;
        this.cardView = cardView;
        this.textView = textView;
    }

    /**
     * Arguments follow a different order from the constructor above: textView comes before
     * cardView, and variant is supplied by the caller.
     */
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

    @NonNull
    public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; the view is attached afterwards when
        // attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.binding_card_image2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageBinding2 bind(@NonNull View rootView) {
        // Lookups run image, card, text, and id is updated before each; if imageView exists but
        // cardView does not, the break leaves id at R.id.cardView and the message names it.
        int id = R.id.imageView;
        missingId: {
            NetworkImageView v_imageView = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_imageView == null) {
                break missingId;
            }
            id = R.id.cardView;
            MaterialCardView v_cardView = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
            if (v_cardView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView v_textView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_textView == null) {
                break missingId;
            }
            return new CardImageBinding2((MaterialCardView) rootView, v_imageView, v_cardView, v_textView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
