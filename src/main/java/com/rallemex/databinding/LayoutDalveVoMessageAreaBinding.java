/*
 * Binds layout layout_dalve_vo_message_area: an ImageView imagePicker, an EditText messageEdit and
 * an ImageView send under a LinearLayout root. Both inflate overloads send the new root through
 * bind, which finds the three views in that order. bind builds the NullPointerException inline at
 * each gap, so the first absent id is the one reported.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_dalve_vo_message_area: the chat message field with its image picker and send buttons.
 */
public final class LayoutDalveVoMessageAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imagePicker;
    @NonNull
    public final EditText messageEdit;
    @NonNull
    public final ImageView send;

    private LayoutDalveVoMessageAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePicker, @NonNull EditText messageEdit, @NonNull ImageView send) {
        this.rootView = rootView;
        this.imagePicker = imagePicker;
        this.messageEdit = messageEdit;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDalveVoMessageAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated detached and its XML layout attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDalveVoMessageAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root.
        // Attaching happens only on the next line, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_dalve_vo_message_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDalveVoMessageAreaBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imagePicker;
        ImageView imagePicker = rootView.findViewById(id);
        if (imagePicker == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.messageEdit;
        EditText messageEdit = rootView.findViewById(id);
        if (messageEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.send;
        ImageView send = rootView.findViewById(id);
        if (send == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This is reached only when all three lookups return non-null views; the cast needs the
        // root to be a LinearLayout.
        return new LayoutDalveVoMessageAreaBinding((LinearLayout) rootView, imagePicker, messageEdit, send);
    }
}
