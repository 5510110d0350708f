/*
 * Binds a checkbox row layout whose root LinearLayout doubles as clickRoot. bind finds the
 * checkbox and its text by id, breaking out of a labelled block on the first miss so the error
 * names that id. Only one inflate overload exists, so callers always pass a parent argument,
 * possibly null, and the attach flag explicitly.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/cs_checkbox_view: a clickable row (clickRoot) holding the box and its
 * text. Used by com.base.widget.CSCheckBox.
 */
public final class CsCheckboxViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    /**
     * The same object as the root returned by getRoot(), not a separate child, so listeners set on
     * it apply to the whole row.
     */
    @NonNull
    public final LinearLayout clickRoot;

    @NonNull
    public final TextView text;

    private CsCheckboxViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout clickRoot, @NonNull TextView text) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.clickRoot = clickRoot;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsCheckboxViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cs_checkbox_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsCheckboxViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }
            // clickRoot is taken from rootView itself instead of by lookup. It can never be
            // missing, but the root must be a LinearLayout.
            LinearLayout clickRoot = (LinearLayout) rootView;
            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }
            return new CsCheckboxViewBinding((LinearLayout) rootView, checkbox, clickRoot, text);
        }
        // Reached only through break missingId, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
