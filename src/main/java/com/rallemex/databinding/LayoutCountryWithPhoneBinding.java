/*
 * Binds layout layout_country_with_phone: a title TextView and a TextInputEditText named first
 * under a LinearLayout root. Both inflate overloads route the new root through bind. bind requires
 * both views and throws a NullPointerException naming the first one absent.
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
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_country_with_phone.
 */
public final class LayoutCountryWithPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextInputEditText first;

    private LayoutCountryWithPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextInputEditText first) {
        this.rootView = rootView;
        this.title = title;
        this.first = first;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCountryWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCountryWithPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_country_with_phone, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCountryWithPhoneBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw missing(rootView, id);
        }
        // id is reassigned before this lookup, so if title was found but first was not, the
        // message names first.
        id = R.id.first;
        TextInputEditText first = rootView.findViewById(id);
        if (first == null) {
            throw missing(rootView, id);
        }
        // The cast needs the layout root to be a LinearLayout, or ClassCastException is thrown.
        return new LayoutCountryWithPhoneBinding((LinearLayout) rootView, title, first);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The exception is built but not thrown here; bind throws the result, so each branch
        // plainly ends.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
