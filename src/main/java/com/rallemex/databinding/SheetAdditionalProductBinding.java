/*
 * Binds the additional product sheet: a NetworkImageView, description and price text views and the
 * add button under a LinearLayout root. inflate inflates the layout detached, adds it to parent
 * when asked, and passes it to bind. bind uses one labeled block instead of nested ifs: each
 * lookup that comes back null breaks out of it, and the code after the block turns that view's id
 * into the error message.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_additional_product.
 */
public final class SheetAdditionalProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView price;

    @NonNull
    public final MaterialButton add;

    private SheetAdditionalProductBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView image, @NonNull TextView description, @NonNull TextView price, @NonNull MaterialButton add) {
        this.rootView = rootView;
        this.image = image;
        this.description = description;
        this.price = price;
        this.add = add;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetAdditionalProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetAdditionalProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_additional_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetAdditionalProductBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break is the only way to reach the throw below; a full pass returns
        // from inside it, so the throw never runs once all four views are found.
        missingId: {
            id = R.id.image;
            NetworkImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }
            // Example: if only add is missing, the three earlier lookups succeed, id becomes
            // R.id.add here, and the message ends with that id's resource name.
            id = R.id.add;
            MaterialButton add = rootView.findViewById(id);
            if (add == null) {
                break missingId;
            }
            return new SheetAdditionalProductBinding((LinearLayout) rootView, image, description, price, add);
        }
        // getResourceName gives the full package:type/entry name of the id, not the bare entry.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
