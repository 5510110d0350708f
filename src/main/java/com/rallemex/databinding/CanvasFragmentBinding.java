/*
 * Binds nine views of a canvas screen layout under a CoordinatorLayout root: back, delete, layer
 * and continue buttons, the canvas container, the tab bar, the layers sheet, the motion view and
 * the pager. Both inflate overloads inflate the layout and hand its root to bind. bind looks each
 * id up in a fixed order and throws on the first one it cannot find, so a binding either holds
 * every view or is never built. All fields are final and non-null, so callers can use them without
 * checks.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.canvas.EntityLayersBottomSheet;
import com.rallemex.rallemex.canvas.libs.widget.MotionView;

/**
 * View binding of layout/canvas_fragment: the views its screen looks up.
 */
public final class CanvasFragmentBinding implements ViewBinding {
    /**
     * Set from the cast in bind and returned by getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ImageView btnLayer;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final FrameLayout canvasRoot;

    @NonNull
    public final TabLayout customizeBottomTab;

    @NonNull
    public final EntityLayersBottomSheet layersSheet;

    @NonNull
    public final MotionView motionView;

    @NonNull
    public final ViewPager2 viewPagers;

    private CanvasFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnLayer, @NonNull Button btnContinue, @NonNull FrameLayout canvasRoot, @NonNull TabLayout customizeBottomTab, @NonNull EntityLayersBottomSheet layersSheet, @NonNull MotionView motionView, @NonNull ViewPager2 viewPagers) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnLayer = btnLayer;
        this.btnContinue = btnContinue;
        this.canvasRoot = canvasRoot;
        this.customizeBottomTab = customizeBottomTab;
        this.layersSheet = layersSheet;
        this.motionView = motionView;
        this.viewPagers = viewPagers;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CanvasFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CanvasFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, because attachToRoot is false. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.canvas_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CanvasFragmentBinding bind(@NonNull View rootView) {
        // Lookups run in field order from btnBack to viewPagers, and id always holds the current
        // one. For example, a layout lacking both btnDelete and motionView reports btnDelete.
        int id;
        id = R.id.btnBack;
        ImageView btnBack = rootView.findViewById(id);
        if (btnBack == null) {
            return missing(rootView, id);
        }
        id = R.id.btnDelete;
        ImageView btnDelete = rootView.findViewById(id);
        if (btnDelete == null) {
            return missing(rootView, id);
        }
        id = R.id.btnLayer;
        ImageView btnLayer = rootView.findViewById(id);
        if (btnLayer == null) {
            return missing(rootView, id);
        }
        id = R.id.btnContinue;
        Button btnContinue = rootView.findViewById(id);
        if (btnContinue == null) {
            return missing(rootView, id);
        }
        id = R.id.canvasRoot;
        FrameLayout canvasRoot = rootView.findViewById(id);
        if (canvasRoot == null) {
            return missing(rootView, id);
        }
        id = R.id.customizeBottomTab;
        TabLayout customizeBottomTab = rootView.findViewById(id);
        if (customizeBottomTab == null) {
            return missing(rootView, id);
        }
        id = R.id.layersSheet;
        // The result of findViewById is cast to each declared class here, so a view of another
        // class under one of these ids throws ClassCastException.
        EntityLayersBottomSheet layersSheet = rootView.findViewById(id);
        if (layersSheet == null) {
            return missing(rootView, id);
        }
        id = R.id.motionView;
        MotionView motionView = rootView.findViewById(id);
        if (motionView == null) {
            return missing(rootView, id);
        }
        id = R.id.viewPagers;
        ViewPager2 viewPagers = rootView.findViewById(id);
        if (viewPagers == null) {
            return missing(rootView, id);
        }
        // The root must be a CoordinatorLayout for this cast to succeed.
        return new CanvasFragmentBinding((CoordinatorLayout) rootView, btnBack, btnDelete, btnLayer, btnContinue, canvasRoot, customizeBottomTab, layersSheet, motionView, viewPagers);
    }

    /**
     * Never returns normally: it throws NullPointerException naming the resource of the id that
     * was not found.
     */
    private static CanvasFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
