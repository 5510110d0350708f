/*
 * Wraps the inflated CameraX screen layout and exposes typed fields for its root FrameLayout and
 * eight required children: the shutter, close, controller, face and flash views, the overlay
 * ViewStub, the timer and the PreviewView. Inflation goes through inflate into bind, which looks
 * the children up one at a time in a fixed order. Each failed lookup breaks out of a labelled
 * block. A single throw after that block then reports whichever id was being looked up, so no
 * helper method is needed.
 */
package com.rallemex.library.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.library.camera.component.CameraXFlashToggleView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.camerax.ui.ShutterButton;

/**
 * View binding of layout/libraries_fragment_camerax: the CameraX screen: its preview, shutter, flash, lens switch, close button, timer and the overlay stub.
 */
public final class LibrariesFragmentCameraxBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShutterButton actionBtn;

    @NonNull
    public final ImageView close;

    @NonNull
    public final FrameLayout controller;

    @NonNull
    public final ImageView face;

    /**
     * The flash toggle steps through off, on and auto when clicked and reports the chosen CameraX
     * flash value to its listener.
     */
    @NonNull
    public final CameraXFlashToggleView flash;

    /**
     * A ViewStub replaces itself in the tree with its layout once inflated; this field keeps
     * referring to the stub, not the inflated content.
     */
    @NonNull
    public final ViewStub overlayLayout;

    @NonNull
    public final TextView timer;

    @NonNull
    public final PreviewView viewFinder;

    private LibrariesFragmentCameraxBinding(@NonNull FrameLayout rootView, @NonNull ShutterButton actionBtn, @NonNull ImageView close, @NonNull FrameLayout controller, @NonNull ImageView face, @NonNull CameraXFlashToggleView flash, @NonNull ViewStub overlayLayout, @NonNull TextView timer, @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.close = close;
        this.controller = controller;
        this.face = face;
        this.flash = flash;
        this.overlayLayout = overlayLayout;
        this.timer = timer;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesFragmentCameraxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesFragmentCameraxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent for layout params but never attached here, so attaching
        // is decided only by the flag below; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.libraries_fragment_camerax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesFragmentCameraxBinding bind(@NonNull View rootView) {
        // id is declared outside the block so that after any break it still holds the id of the
        // view that was not found.
        int id;
        // Every null lookup breaks out of this block, so reaching the return inside it means all
        // eight views were found.
        missingId: {
            id = R.id.actionBtn;
            ShutterButton actionBtn = rootView.findViewById(id);
            if (actionBtn == null) {
                break missingId;
            }
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }
            id = R.id.controller;
            FrameLayout controller = rootView.findViewById(id);
            if (controller == null) {
                break missingId;
            }
            id = R.id.face;
            ImageView face = rootView.findViewById(id);
            if (face == null) {
                break missingId;
            }
            id = R.id.flash;
            CameraXFlashToggleView flash = rootView.findViewById(id);
            if (flash == null) {
                break missingId;
            }
            id = R.id.overlayLayout;
            ViewStub overlayLayout = rootView.findViewById(id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = R.id.timer;
            TextView timer = rootView.findViewById(id);
            if (timer == null) {
                break missingId;
            }
            id = R.id.viewFinder;
            PreviewView viewFinder = rootView.findViewById(id);
            if (viewFinder == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new LibrariesFragmentCameraxBinding((FrameLayout) rootView, actionBtn, close, controller, face, flash, overlayLayout, timer, viewFinder);
        }
        // For example, if actionBtn and close are found but controller is null, the break leaves
        // id set to R.id.controller, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
