/*
 * Binds the collection create or update sheet: a title, a TextInputEditText for the name, the
 * recyclerSuggestedNames RecyclerView and a continue button under a LinearLayout root. Both
 * inflate overloads go through the three-argument one, which inflates detached, attaches by hand
 * only when asked, and passes the root to bind. bind checks the four views in a fixed order and
 * throws a NullPointerException naming the first id not found; later views are not looked up.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_collection_create_or_update: the create or rename collection sheet: title, name field, suggested names, continue button.
 */
public final class SheetCollectionCreateOrUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;
    @NonNull
    public final TextInputEditText collectionName;
    @NonNull
    public final RecyclerView recyclerSuggestedNames;
    @NonNull
    public final MaterialButton buttonContinue;

    private SheetCollectionCreateOrUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextInputEditText collectionName, @NonNull RecyclerView recyclerSuggestedNames, @NonNull MaterialButton buttonContinue) {
        this.rootView = rootView;
        this.title = title;
        this.collectionName = collectionName;
        this.recyclerSuggestedNames = recyclerSuggestedNames;
        this.buttonContinue = buttonContinue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCollectionCreateOrUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent and never attaches, so the caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCollectionCreateOrUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with true would return parent rather than the inflated root, and bind would
        // cast the wrong view, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.sheet_collection_create_or_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCollectionCreateOrUpdateBinding bind(@NonNull View rootView) {
        // id is updated before every lookup and read only in the throw expressions, so each error
        // names the view whose lookup just failed.
        int id;
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.collectionName;
        TextInputEditText collectionName = rootView.findViewById(id);
        if (collectionName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerSuggestedNames;
        RecyclerView recyclerSuggestedNames = rootView.findViewById(id);
        if (recyclerSuggestedNames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonContinue;
        MaterialButton buttonContinue = rootView.findViewById(id);
        if (buttonContinue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all four lookups returned non-null, as the @NonNull fields require; a
        // root that is not a LinearLayout throws ClassCastException here.
        return new SheetCollectionCreateOrUpdateBinding((LinearLayout) rootView, title, collectionName, recyclerSuggestedNames, buttonContinue);
    }
}
