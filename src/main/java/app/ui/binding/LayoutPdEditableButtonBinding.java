package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/layout_pd_editable_button, which ProductDetailEditableButton inflates into
 * itself (a merge layout): the button is the root and holds an icon, title, description, edit
 * icon and arrow.
 */
public final class LayoutPdEditableButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView edit;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public LayoutPdEditableButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull TextView description, @NonNull ImageView edit, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.description = description;
        this.edit = edit;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
