/*
 * Holds the views of a customization screen layout, all resolved at once by bind into public final
 * fields. bind uses the given view itself as the ConstraintLayout root and fills every other field
 * through require, which asks ViewFinder for the id under that root and aborts with a
 * NullPointerException when nothing is found. Constructor arguments are evaluated left to right,
 * so the lookups run in field order, and a missing id late in the list is reported only once all
 * earlier ones are present. The public constructor also lets callers assemble a binding from views
 * they already hold.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

/**
 * Binding of fragment_product_customize, the product customization screen.
 */
public final class FragmentTorviTraBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout rather than looked up by id; getRoot
     * returns it.
     */
    public final ConstraintLayout root;
    public final LinearLayout addAll;
    public final MaterialButton apply;
    public final ImageView back;
    public final LinearLayout bottom;
    public final RecyclerView customizeImageRv;
    public final RecyclerView customizeTextScaleRv;
    public final TextView deleteSelection;
    public final ImageView imageRulesInfo;
    public final TextView missingImageInfo;
    public final NestedScrollView nestedScrollView;
    public final MaterialButton nextStep;
    public final NetworkImageView productImage;
    public final TextView productName;
    public final ConstraintLayout productSummary;
    public final MaterialCheckBox selectAllCheckBox;
    public final LinearLayout selectionContainer;
    public final TextView title;
    public final TextView titleUploadedPhotos;
    /**
     * textArea, imageArea, divider and the other fields typed as plain View only have to exist
     * under the root; a view of any type satisfies them.
     */
    public final View textArea;
    public final View imageArea;
    public final View divider;
    public final TextView reorderHint;
    public final View addImageButton;
    public final View rulesTooltip;
    public final View tooltipAnchor;
    public final View missingPhotoArea;
    public final MaterialButton continueButton;
    public final TextView missingPhotoText;
    public final TextView errorText;
    /**
     * A second NestedScrollView, filled from its own id and kept apart from nestedScrollView.
     */
    public final NestedScrollView scrollView;
    public final TextView uploadedCountLabel;
    public final TextView uploadedCountValue;

    /**
     * Stores each view as given, with no null or type checks; only the bind path verifies that
     * every id was found.
     */
    public FragmentTorviTraBinding(ConstraintLayout root, LinearLayout addAll, MaterialButton apply, ImageView back,
            LinearLayout bottom, RecyclerView customizeImageRv, RecyclerView customizeTextScaleRv, TextView deleteSelection,
            ImageView imageRulesInfo, TextView missingImageInfo, NestedScrollView nestedScrollView, MaterialButton nextStep,
            NetworkImageView productImage, TextView productName, ConstraintLayout productSummary,
            MaterialCheckBox selectAllCheckBox, LinearLayout selectionContainer, TextView title, TextView titleUploadedPhotos,
            View textArea, View imageArea, View divider, TextView reorderHint, View addImageButton, View rulesTooltip, View tooltipAnchor, View missingPhotoArea, MaterialButton continueButton, TextView missingPhotoText, TextView errorText, NestedScrollView scrollView, TextView uploadedCountLabel, TextView uploadedCountValue) {
        this.root = root;
        this.addAll = addAll;
        this.apply = apply;
        this.back = back;
        this.bottom = bottom;
        this.customizeImageRv = customizeImageRv;
        this.customizeTextScaleRv = customizeTextScaleRv;
        this.deleteSelection = deleteSelection;
        this.imageRulesInfo = imageRulesInfo;
        this.missingImageInfo = missingImageInfo;
        this.nestedScrollView = nestedScrollView;
        this.nextStep = nextStep;
        this.productImage = productImage;
        this.productName = productName;
        this.productSummary = productSummary;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectionContainer = selectionContainer;
        this.title = title;
        this.titleUploadedPhotos = titleUploadedPhotos;
        this.textArea = textArea;
        this.imageArea = imageArea;
        this.divider = divider;
        this.reorderHint = reorderHint;
        this.addImageButton = addImageButton;
        this.rulesTooltip = rulesTooltip;
        this.tooltipAnchor = tooltipAnchor;
        this.missingPhotoArea = missingPhotoArea;
        this.continueButton = continueButton;
        this.missingPhotoText = missingPhotoText;
        this.errorText = errorText;
        this.scrollView = scrollView;
        this.uploadedCountLabel = uploadedCountLabel;
        this.uploadedCountValue = uploadedCountValue;
    }

    /**
     * T is inferred from the constructor parameter that the result fills, and the cast here is
     * unchecked. A view of the wrong type therefore surfaces as a ClassCastException at that
     * argument in bind, not here. A null from ViewFinder becomes a NullPointerException whose
     * message carries the id's full resource name (package, type and entry), for example the name
     * of R.id.apply.
     */
    private static <T extends View> T require(int id, View view) {
        View found = ViewFinder.findView(id, view);
        if (found == null) {
            // getResourceName runs only on this failure path, so a successful bind performs no
            // resource name lookups.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return (T) found;
    }

    /**
     * Looks every view up by its id; the first one missing throws, naming that id.
     */
    public static FragmentTorviTraBinding bind(View view) {
        // The root cast is the first argument, so a view that is not a ConstraintLayout throws
        // ClassCastException before any require call. The 32 ids are then checked in sequence; a
        // layout lacking both errorText and scrollView, for example, reports only errorText.
        return new FragmentTorviTraBinding(
                (ConstraintLayout) view,
                require(R.id.addAll, view),
                require(R.id.apply, view),
                require(R.id.back, view),
                require(R.id.bottom, view),
                require(R.id.customizeImageRv, view),
                require(R.id.customizeTextScaleRv, view),
                require(R.id.deleteSelection, view),
                require(R.id.imageRulesInfo, view),
                require(R.id.missingImageInfo, view),
                require(R.id.nestedScrollView, view),
                require(R.id.nextStep, view),
                require(R.id.productImage, view),
                require(R.id.productName, view),
                require(R.id.productSummary, view),
                require(R.id.selectAllCheckBox, view),
                require(R.id.selectionContainer, view),
                require(R.id.title, view),
                require(R.id.titleUploadedPhotos, view),
                require(R.id.textArea, view),
                require(R.id.imageArea, view),
                require(R.id.divider, view),
                require(R.id.reorderHint, view),
                require(R.id.addImageButton, view),
                require(R.id.rulesTooltip, view),
                require(R.id.tooltipAnchor, view),
                require(R.id.missingPhotoArea, view),
                require(R.id.continueButton, view),
                require(R.id.missingPhotoText, view),
                require(R.id.errorText, view),
                require(R.id.scrollView, view),
                require(R.id.uploadedCountLabel, view),
                require(R.id.uploadedCountValue, view));
    }

    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout held in root, typed here only as View.
        return root;
    }
}
