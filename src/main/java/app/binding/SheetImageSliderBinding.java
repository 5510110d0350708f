/*
 * Wraps the image slider sheet and exposes its pager and thumbnail list. Both inflate overloads
 * end in bind, which finds the two views in order. A failed lookup leaves the labeled block, and
 * the ID it was checking is reported in the thrown exception. The constructor is private, so a
 * binding holds both views whenever one exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_image_slider: the image slider sheet: the pager of the images and the row of their thumbnails.
 */
public final class SheetImageSliderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPagerImages;

    @NonNull
    public final RecyclerView recyclerViewThumbnails;

    private SheetImageSliderBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPagerImages, @NonNull RecyclerView recyclerViewThumbnails) {
        this.rootView = rootView;
        this.viewPagerImages = viewPagerImages;
        this.recyclerViewThumbnails = recyclerViewThumbnails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetImageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the layout root and not the parent.
        // Attaching, when asked for, is done by addView below.
        View root = inflater.inflate(R.layout.sheet_image_slider, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetImageSliderBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the throw. Only a pass that finds both
        // views reaches the return inside it.
        missingId: {
            id = R.id.viewPagerImages;
            ViewPager2 viewPagerImages = rootView.findViewById(id);
            if (viewPagerImages == null) {
                break missingId;
            }
            id = R.id.recyclerViewThumbnails;
            RecyclerView recyclerViewThumbnails = rootView.findViewById(id);
            if (recyclerViewThumbnails == null) {
                break missingId;
            }
            // The cast needs the layout root to be a LinearLayout.
            return new SheetImageSliderBinding((LinearLayout) rootView, viewPagerImages, recyclerViewThumbnails);
        }
        // Example: if viewPagerImages is found but recyclerViewThumbnails is not, id still holds
        // R.id.recyclerViewThumbnails, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
