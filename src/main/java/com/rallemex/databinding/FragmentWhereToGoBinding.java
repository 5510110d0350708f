/*
 * Binds layout fragment_where_to_go: a RecyclerView, an included address form and a MaterialButton
 * under a LinearLayout root. The inflate overloads hand the root to bind, which checks the views
 * in field order inside a labeled block. The include is found as a plain View and passed to
 * AddressFormBinding.bind, so singleView holds a nested binding rather than a view. Any gap stops
 * the search and raises a NullPointerException with the name of the id last tried.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import app.binding.AddressFormBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_where_to_go.
 */
public final class FragmentWhereToGoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView groupRv;

    @NonNull
    public final AddressFormBinding singleView;

    @NonNull
    public final MaterialButton bottomGoOn;

    private FragmentWhereToGoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView groupRv, @NonNull AddressFormBinding singleView, @NonNull MaterialButton bottomGoOn) {
        this.rootView = rootView;
        this.groupRv = groupRv;
        this.singleView = singleView;
        this.bottomGoOn = bottomGoOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWhereToGoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWhereToGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_where_to_go, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is then called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWhereToGoBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the value that failed, and that id is what the message after the
        // block reports.
        missingId: {
            id = R.id.groupRv;
            RecyclerView groupRv = rootView.findViewById(id);
            if (groupRv == null) {
                break missingId;
            }
            id = R.id.singleView;
            View singleViewView = rootView.findViewById(id);
            if (singleViewView == null) {
                break missingId;
            }
            // The nested bind runs only after the include's own id has been found, and before
            // bottomGoOn is looked up.
            AddressFormBinding singleView = AddressFormBinding.bind(singleViewView);
            id = R.id.bottomGoOn;
            MaterialButton bottomGoOn = rootView.findViewById(id);
            if (bottomGoOn == null) {
                break missingId;
            }
            return new FragmentWhereToGoBinding((LinearLayout) rootView, groupRv, singleView, bottomGoOn);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
