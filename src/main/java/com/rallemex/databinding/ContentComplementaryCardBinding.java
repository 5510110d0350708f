/*
 * Binds the title and description text views of one card layout whose root is a MaterialCardView.
 * The parentless inflate passes null and false on to the three-argument form. That form inflates
 * the layout, adds it to parent when asked and hands the root to bind, which looks up
 * descriptionText and then titleText and throws on the first one absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_complementary_card: the date picker's complementary message card: its title and message.
 */
public final class ContentComplementaryCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    private ContentComplementaryCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentComplementaryCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentComplementaryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true, it must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.content_complementary_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentComplementaryCardBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that missing can name the view that was not found.
        int id;
        id = R.id.descriptionText;
        TextView descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            return missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        // The root is cast to MaterialCardView, so bind works only on this layout's own root.
        return new ContentComplementaryCardBinding((MaterialCardView) rootView, descriptionText, titleText);
    }

    /**
     * Throws every time. It is declared to return the binding only so that bind can write return
     * missing(...).
     */
    private static ContentComplementaryCardBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
