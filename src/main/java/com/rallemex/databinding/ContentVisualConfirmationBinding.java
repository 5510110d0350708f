/*
 * Binds the visual confirmation layout and exposes its text view. Both inflate paths end in bind,
 * which checks the single required view. On failure it delegates to missing, whose
 * NullPointerException names the id that was not found.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_visual_confirmation: the visual confirmation notice of the date picker and its text.
 */
public final class ContentVisualConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView visualConfirmationText;

    private ContentVisualConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView visualConfirmationText) {
        this.rootView = rootView;
        this.visualConfirmationText = visualConfirmationText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentVisualConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentVisualConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params. Attachment, when asked for,
        // is done by addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.content_visual_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentVisualConfirmationBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.visualConfirmationText;
        TextView visualConfirmationText = rootView.findViewById(id);
        if (visualConfirmationText == null) {
            // missing always throws, so this return never hands back a value; it only ends the
            // method on the failure path.
            return missing(rootView, id);
        }
        // A root that is not a LinearLayout fails at this cast, after the text view was found.
        return new ContentVisualConfirmationBinding((LinearLayout) rootView, visualConfirmationText);
    }

    private static ContentVisualConfirmationBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
