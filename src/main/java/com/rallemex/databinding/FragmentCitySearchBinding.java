/*
 * Holds typed references to the views of the city search layout so callers need no repeated
 * lookups. A caller gets an instance from inflate, which builds the view tree and hands it to
 * bind, or calls bind directly on a tree inflated elsewhere. bind resolves every required view by
 * ID, and it runs the private constructor only when all seven are present. The instance then keeps
 * these references for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.ui.checkout.city.view.CitySearchInput;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_city_search.
 */
public final class FragmentCitySearchBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. bind casts the passed view to LinearLayout,
     * so the layout's root element must be one or the cast throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CitySearchInput etLoc;

    @NonNull
    public final TextInputEditText etLocation;

    @NonNull
    public final RecyclerView rvAddresses;

    @NonNull
    public final TextInputEditText search;

    @NonNull
    public final CitySearchInput searchInput;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    private FragmentCitySearchBinding(@NonNull LinearLayout rootView, @NonNull CitySearchInput etLoc, @NonNull TextInputEditText etLocation, @NonNull RecyclerView rvAddresses, @NonNull TextInputEditText search, @NonNull CitySearchInput searchInput, @NonNull TextView title, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.etLoc = etLoc;
        this.etLocation = etLocation;
        this.rvAddresses = rvAddresses;
        this.search = search;
        this.searchInput = searchInput;
        this.title = title;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so the inflater only uses parent to build layout
        // params. The manual addView below then attaches the root when asked, and bind runs on the
        // same root either way.
        View root = inflater.inflate(R.layout.fragment_city_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCitySearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this labelled block
        // leaves id naming the view that was absent. The code after the block runs only on such a
        // break.
        missingId: {
            id = R.id.etLoc;
            CitySearchInput etLoc = rootView.findViewById(id);
            if (etLoc == null) {
                break missingId;
            }
            id = R.id.etLocation;
            TextInputEditText etLocation = rootView.findViewById(id);
            if (etLocation == null) {
                break missingId;
            }
            id = R.id.rvAddresses;
            RecyclerView rvAddresses = rootView.findViewById(id);
            if (rvAddresses == null) {
                break missingId;
            }
            id = R.id.search;
            TextInputEditText search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }
            id = R.id.searchInput;
            CitySearchInput searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }
            return new FragmentCitySearchBinding((LinearLayout) rootView, etLoc, etLocation, rvAddresses, search, searchInput, title, list);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message, so a missing title gives a name ending in id/title.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
