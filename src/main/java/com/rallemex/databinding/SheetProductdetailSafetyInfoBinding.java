/*
 * Binds sheet_productdetail_safety_info: a LinearLayout root with a single RecyclerView,
 * rvSafetyInfo. The inflate overloads create the tree and pass it to bind, which looks up the one
 * ID and fails with its resource name if it is absent.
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
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_productdetail_safety_info: the product safety information sheet: its list.
 */
public final class SheetProductdetailSafetyInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSafetyInfo;

    /**
     * Unlike the factory methods, this constructor is public. A caller can wrap views it already
     * holds with no ID lookup or type check.
     */
    public SheetProductdetailSafetyInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSafetyInfo) {
        this.rootView = rootView;
        this.rvSafetyInfo = rvSafetyInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetProductdetailSafetyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetProductdetailSafetyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.sheet_productdetail_safety_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetProductdetailSafetyInfoBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the break can only leave id at R.id.rvSafetyInfo.
        missingId: {
            id = R.id.rvSafetyInfo;
            RecyclerView rvSafetyInfo = rootView.findViewById(id);
            if (rvSafetyInfo == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout.
            return new SheetProductdetailSafetyInfoBinding((LinearLayout) rootView, rvSafetyInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
