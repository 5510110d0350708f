/*
 * Binds a photo row of the customize list, whose LinearLayout root holds eight views found by id.
 * inflate creates the row and ends in bind. In several cases bind stores a view in a field whose
 * name differs from its id, so the lookups below, not the field names, tell which view a field
 * holds. Any absent id ends bind through missing, with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.rallemex.corev2.widget.CSCardView;
import com.rallemex.corev2.widget.CSTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_product_customize_image: a photo row of the customize screen: image, name, error, select box, edit/delete/move controls.
 */
public final class ListItemProductCustomizeImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox checkbox;

    /**
     * Filled from R.id.customize_btn_delete.
     */
    @NonNull
    public final CSTextView actionButton;

    /**
     * Filled from R.id.customize_btn_edit and typed as a CSTextView, not an image view.
     */
    @NonNull
    public final CSTextView imageView;

    @NonNull
    public final AppCompatImageView customizeBtnMovable;

    /**
     * Filled from R.id.customize_image.
     */
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView errorText;

    /**
     * Filled from R.id.customize_tv_name.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Filled from R.id.top_image_area and held as a CSCardView.
     */
    @NonNull
    public final CSCardView rightIcon;

    /**
     * Public, so callers can also build a row binding from views they found themselves, without
     * bind's checks.
     */
    public ListItemProductCustomizeImageBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkbox, @NonNull CSTextView actionButton, @NonNull CSTextView imageView, @NonNull AppCompatImageView customizeBtnMovable, @NonNull ImageView leftIcon, @NonNull TextView errorText, @NonNull TextView subtitleText, @NonNull CSCardView rightIcon) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.customizeBtnMovable = customizeBtnMovable;
        this.leftIcon = leftIcon;
        this.errorText = errorText;
        this.subtitleText = subtitleText;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemProductCustomizeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemProductCustomizeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params during inflation while the root stays detached. addView
        // attaches it only when attachToParent is true, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_product_customize_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemProductCustomizeImageBinding bind(@NonNull View rootView) {
        // id is updated before every lookup so that missing reports the id that returned null. For
        // example, a row lacking customize_tv_error but having the five earlier views reports
        // R.id.customize_tv_error and never looks up customize_tv_name or top_image_area.
        int id;
        id = R.id.checkbox;
        MaterialCheckBox checkbox = rootView.findViewById(id);
        if (checkbox == null) {
            return missing(rootView, id);
        }
        id = R.id.customize_btn_delete;
        CSTextView actionButton = rootView.findViewById(id);
        if (actionButton == null) {
            return missing(rootView, id);
        }
        id = R.id.customize_btn_edit;
        CSTextView imageView = rootView.findViewById(id);
        if (imageView == null) {
            return missing(rootView, id);
        }
        id = R.id.customize_btn_movable;
        AppCompatImageView customizeBtnMovable = rootView.findViewById(id);
        if (customizeBtnMovable == null) {
            return missing(rootView, id);
        }
        id = R.id.customize_image;
        ImageView leftIcon = rootView.findViewById(id);
        if (leftIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.customize_tv_error;
        TextView errorText = rootView.findViewById(id);
        if (errorText == null) {
            return missing(rootView, id);
        }
        id = R.id.customize_tv_name;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            return missing(rootView, id);
        }
        id = R.id.top_image_area;
        CSCardView rightIcon = rootView.findViewById(id);
        if (rightIcon == null) {
            return missing(rootView, id);
        }
        // All eight views exist at this point; casting the root to LinearLayout throws
        // ClassCastException if the row's root has another type.
        return new ListItemProductCustomizeImageBinding((LinearLayout) rootView, checkbox, actionButton, imageView, customizeBtnMovable, leftIcon, errorText, subtitleText, rightIcon);
    }

    /**
     * Never returns normally: it always throws, and its binding return type only lets bind write
     * return missing(...).
     */
    private static ListItemProductCustomizeImageBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
