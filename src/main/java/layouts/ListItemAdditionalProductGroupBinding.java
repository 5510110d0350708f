/*
 * Binds the layout list_item_additional_product_group. inflate builds the views without attaching
 * them, optionally adds the root to the parent, then hands it to bind. bind looks up the three
 * required children by ID and wraps them together with the root LinearLayout; a child that is not
 * found makes bind throw a NullPointerException naming its ID.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import com.base.widget.AdditionalProductView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.shared.views.GroupView;

/**
 * View binding of layout/list_item_additional_product_group.
 */
public final class ListItemAdditionalProductGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GroupView groupView;

    @NonNull
    public final AdditionalProductView additionalProductView;

    @NonNull
    public final MaterialButton editGroup;

    private ListItemAdditionalProductGroupBinding(@NonNull LinearLayout rootView, @NonNull GroupView groupView,
            @NonNull AdditionalProductView additionalProductView, @NonNull MaterialButton editGroup) {
        this.rootView = rootView;
        this.groupView = groupView;
        this.additionalProductView = additionalProductView;
        this.editGroup = editGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAdditionalProductGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the returned view is the layout's own root, not the parent, which is
        // what bind expects; attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_additional_product_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAdditionalProductGroupBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.groupView;
            GroupView groupView = rootView.findViewById(id);
            if (groupView == null) {
                break missingId;
            }
            id = R.id.additionalProductView;
            AdditionalProductView additionalProductView = rootView.findViewById(id);
            if (additionalProductView == null) {
                break missingId;
            }
            id = R.id.editGroup;
            MaterialButton editGroup = rootView.findViewById(id);
            if (editGroup == null) {
                break missingId;
            }
            // The cast means a layout whose root is not a LinearLayout throws ClassCastException
            // here.
            return new ListItemAdditionalProductGroupBinding((LinearLayout) rootView, groupView, additionalProductView, editGroup);
        }
        // The message carries the full resource name, so a missing button shows up as its
        // editGroup entry.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
