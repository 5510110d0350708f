/*
 * Binds the basket warning sheet: a LinearLayout root with an icon, three text views, an image
 * RecyclerView and a button bar. inflate builds sheet_warning_products and passes it to bind,
 * which searches the six ids from the root in declaration order. bind builds the holder only when
 * all six are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_warning_products: the basket's warning sheet: icon, title, message, the affected products' images with their title, and the bar the sheet's buttons are added to.
 */
public final class SheetWarningProductsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvImageListTitle;

    @NonNull
    public final RecyclerView rvImageList;

    @NonNull
    public final LinearLayout buttonBar;

    private SheetWarningProductsBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView icon, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull TextView tvImageListTitle, @NonNull RecyclerView rvImageList, @NonNull LinearLayout buttonBar) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvImageListTitle = tvImageListTitle;
        this.rvImageList = rvImageList;
        this.buttonBar = buttonBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetWarningProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetWarningProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params to the inflater; with attachToParent true, addView
        // below needs that parent to be non-null.
        View root = inflater.inflate(R.layout.sheet_warning_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetWarningProductsBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out to the throw below, and id has just been set to the searched
        // id, so the message names the absent view. For example, it names R.id.rvImageList when
        // the icon and three texts were found but the list was not.
        missingId: {
            id = R.id.icon;
            NetworkImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            // tvTitle, tvMessage and tvImageListTitle are all TextView, so their ids alone decide
            // which text lands in which field.
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvImageListTitle;
            TextView tvImageListTitle = rootView.findViewById(id);
            if (tvImageListTitle == null) {
                break missingId;
            }
            id = R.id.rvImageList;
            RecyclerView rvImageList = rootView.findViewById(id);
            if (rvImageList == null) {
                break missingId;
            }
            id = R.id.buttonBar;
            LinearLayout buttonBar = rootView.findViewById(id);
            if (buttonBar == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout for this cast; buttonBar is a separate
            // LinearLayout found inside it.
            return new SheetWarningProductsBinding((LinearLayout) rootView, icon, tvTitle, tvMessage, tvImageListTitle, rvImageList, buttonBar);
        }
        // getResourceName returns the package:type/entry form, so the message ends in something
        // like id/buttonBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
