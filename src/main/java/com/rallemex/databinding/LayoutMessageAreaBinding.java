/*
 * Binds the message area layout. inflate builds the tree and hands its root to bind, which finds
 * the attachment image, the message EditText and the send image by id, in that order, and keeps
 * them with the LinearLayout root. The first lookup that fails throws the NullPointerException
 * built by missing, naming that view's id.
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
 * View binding of layout/layout_message_area.
 */
public final class LayoutMessageAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView attachment;

    @NonNull
    public final EditText messageEdit;

    @NonNull
    public final ImageView send;

    private LayoutMessageAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView attachment, @NonNull EditText messageEdit, @NonNull ImageView send) {
        this.rootView = rootView;
        this.attachment = attachment;
        this.messageEdit = messageEdit;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMessageAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMessageAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is done afterwards. So
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_message_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMessageAreaBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the throw below always reports the view that
        // failed. If attachment resolves but messageEdit does not, the message names messageEdit.
        int id;
        id = R.id.attachment;
        ImageView attachment = rootView.findViewById(id);
        if (attachment == null) {
            throw missing(rootView, id);
        }
        id = R.id.messageEdit;
        EditText messageEdit = rootView.findViewById(id);
        if (messageEdit == null) {
            throw missing(rootView, id);
        }
        id = R.id.send;
        ImageView send = rootView.findViewById(id);
        if (send == null) {
            throw missing(rootView, id);
        }
        return new LayoutMessageAreaBinding((LinearLayout) rootView, attachment, messageEdit, send);
    }

    /**
     * Builds rather than throws the exception, so callers write throw missing(...). The text is
     * the fixed prefix followed by the id's full resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
