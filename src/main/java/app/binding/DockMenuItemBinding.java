/*
 * Binds the dock menu item's arrow, count label, icon and title. The layout is a merge, so inflate
 * attaches its views straight to the given parent and then binds that parent, which also becomes
 * the binding's root. bind can also be called on a view that already holds these children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/dock_menu_item (a merge layout: its views go into the parent given to inflate). Used by com.base.widget.DockMenuItem, which inflates the layout into itself and binds itself.
 */
public final class DockMenuItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView countLabel;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final TextView title;

    private DockMenuItemBinding(@NonNull View rootView, @NonNull ImageView arrow, @NonNull TextView countLabel, @NonNull NetworkImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.countLabel = countLabel;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DockMenuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout needs a container to inflate into, so a null parent is refused at once
        // with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.dock_menu_item, parent);
        return bind(parent);
    }

    @NonNull
    public static DockMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup break to the single throw below, with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.countLabel;
            TextView countLabel = rootView.findViewById(id);
            if (countLabel == null) {
                break missingId;
            }
            id = R.id.icon;
            NetworkImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The root is kept as a plain View, so any container type works here.
            return new DockMenuItemBinding(rootView, arrow, countLabel, icon, title);
        }
        // Reached only after a break. The message carries the resource name of the first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
