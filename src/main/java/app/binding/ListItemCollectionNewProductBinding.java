/*
 * Binds a product card row under a LinearLayout root. inflate creates the layout and always ends
 * in bind. bind builds the binding only when both ids resolve under the root; otherwise it throws
 * a NullPointerException carrying the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.views.ProductItemVerticalView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_collection_new_product: a product card (productItemView) with its add-to-collection button.
 */
public final class ListItemCollectionNewProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProductItemVerticalView productItemView;

    @NonNull
    public final MaterialButton btnAddCollection;

    private ListItemCollectionNewProductBinding(@NonNull LinearLayout rootView, @NonNull ProductItemVerticalView productItemView, @NonNull MaterialButton btnAddCollection) {
        this.rootView = rootView;
        this.productItemView = productItemView;
        this.btnAddCollection = btnAddCollection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCollectionNewProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCollectionNewProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation takes the parent only for layout params, and the explicit addView attaches the
        // root when asked. A null parent therefore works only with attachToParent false.
        View root = inflater.inflate(R.layout.list_item_collection_new_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCollectionNewProductBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single failure path: any missing view breaks out with id still
        // holding the id that failed, and the code after the block turns it into the exception.
        // Without a break the block cannot finish normally, because it ends in a return.
        missingId: {
            id = R.id.productItemView;
            ProductItemVerticalView productItemView = rootView.findViewById(id);
            if (productItemView == null) {
                break missingId;
            }
            id = R.id.btnAddCollection;
            MaterialButton btnAddCollection = rootView.findViewById(id);
            if (btnAddCollection == null) {
                break missingId;
            }
            return new ListItemCollectionNewProductBinding((LinearLayout) rootView, productItemView, btnAddCollection);
        }
        // Reached only through a break. When productItemView is found but btnAddCollection is not,
        // for example, id here names R.id.btnAddCollection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
