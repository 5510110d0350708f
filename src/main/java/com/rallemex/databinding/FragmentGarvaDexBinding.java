/*
 * Binds layout/fragment_gift_finder: a LinearLayout root holding two LinearLayout sections, a
 * TextView, two CSSwitchMaterial switches, a divider and a RecyclerView of filters. Both inflate
 * overloads inflate detached, attach only when asked, and then call bind. bind resolves the seven
 * views in field order and calls missing on the first one absent. missing throws a
 * NullPointerException naming that resource, so a returned binding holds all seven views.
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
import com.base.widget.CSSwitchMaterial;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_gift_finder: the views its screen looks up.
 */
public final class FragmentGarvaDexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final TextView searchView;

    @NonNull
    public final CSSwitchMaterial switchMaterial;

    /**
     * Typed as plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout personalizedLayout;

    @NonNull
    public final CSSwitchMaterial personalizedSwitch;

    @NonNull
    public final RecyclerView filters;

    /**
     * Only bind reaches this, after all seven lookups have returned non-null.
     */
    private FragmentGarvaDexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressLayout, @NonNull TextView searchView, @NonNull CSSwitchMaterial switchMaterial, @NonNull View divider, @NonNull LinearLayout personalizedLayout, @NonNull CSSwitchMaterial personalizedSwitch, @NonNull RecyclerView filters) {
        this.rootView = rootView;
        this.addressLayout = addressLayout;
        this.searchView = searchView;
        this.switchMaterial = switchMaterial;
        this.divider = divider;
        this.personalizedLayout = personalizedLayout;
        this.personalizedSwitch = personalizedSwitch;
        this.filters = filters;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGarvaDexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGarvaDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_gift_finder. attach is false so that the root, not the parent, is what
        // gets returned and bound.
        View root = inflater.inflate(R.layout.fragment_gift_finder, parent, false);
        // When attachToParent is true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGarvaDexBinding bind(@NonNull View rootView) {
        // id is updated before each lookup; if, say, personalizedSwitch is missing, id then holds
        // R.id.personalizedSwitch and the message names it.
        int id;
        id = R.id.addressLayout;
        LinearLayout addressLayout = rootView.findViewById(id);
        if (addressLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.searchView;
        TextView searchView = rootView.findViewById(id);
        if (searchView == null) {
            return missing(rootView, id);
        }
        id = R.id.switchMaterial;
        // Both switches are looked up as CSSwitchMaterial; a view with this id of a different
        // class throws ClassCastException at this assignment.
        CSSwitchMaterial switchMaterial = rootView.findViewById(id);
        if (switchMaterial == null) {
            return missing(rootView, id);
        }
        id = R.id.divider;
        View divider = rootView.findViewById(id);
        if (divider == null) {
            return missing(rootView, id);
        }
        id = R.id.personalizedLayout;
        LinearLayout personalizedLayout = rootView.findViewById(id);
        if (personalizedLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.personalizedSwitch;
        CSSwitchMaterial personalizedSwitch = rootView.findViewById(id);
        if (personalizedSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.filters;
        RecyclerView filters = rootView.findViewById(id);
        if (filters == null) {
            return missing(rootView, id);
        }
        // The root passed in must be a LinearLayout, or this cast throws.
        return new FragmentGarvaDexBinding((LinearLayout) rootView, addressLayout, searchView, switchMaterial, divider, personalizedLayout, personalizedSwitch, filters);
    }

    /**
     * Always throws, and never returns; the binding return type only allows the return
     * missing(...) form in bind.
     */
    private static FragmentGarvaDexBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
