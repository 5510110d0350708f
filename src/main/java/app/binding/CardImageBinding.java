/*
 * Builds a binding for a card layout whose root is a MaterialCardView holding an ImageView with id
 * image. The binding comes either from inflating the layout or from an existing view. Both inflate
 * overloads end in bind, which throws with the id's resource name when image is absent. Objects
 * made by bind always carry kind 0.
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
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
    public final MaterialCardView card;
    public final ImageView image;
    public final int kind;

    public CardImageBinding(MaterialCardView card, ImageView image, int kind) {
        this.kind = kind;
        this.card = card;
        this.image = image;
    }
    
    /**
     * Every kind returns card, including kinds bind never produces.
     */
    @Override
    public final View getRoot() {
        switch(this.kind) {
            case 0:
                return this.card;
        }
        return this.card;
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so parent only supplies layout params.
        // When attachToParent is true, the root is added afterwards, and addView throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.binding_card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        missingId: {
            ImageView v_image = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_image == null) {
                break missingId;
            }
            // rootView is cast to MaterialCardView, so binding a root of any other type throws
            // ClassCastException.
            return new CardImageBinding((MaterialCardView) rootView, v_image, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
