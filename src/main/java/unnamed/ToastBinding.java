/*
 * Holds the views of the content_top_alert_new layout, whose root is itself the card. bind casts
 * the root once for rootView and again for card, so both fields hold the same object. It also
 * finds the line, icon, text and desc views by their ids. Only the three-argument inflate exists
 * here, so a caller always passes a parent or null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.rallemex.rallemex.R;

/** Binding of content_top_alert_new: the top alert's card with its colour line, icon, text and second line. */
public final class ToastBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView desc;

    private ToastBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull View line,
            @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView desc) {
        this.rootView = rootView;
        this.card = card;
        this.line = line;
        this.icon = icon;
        this.text = text;
        this.desc = desc;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added only when attachToParent is set, so that case
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.content_top_alert_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastBinding bind(@NonNull View rootView) {
        // The line view is kept as a plain View and needs no cast. The icon, text and desc views
        // are cast to the types their fields declare.
        return new ToastBinding((MaterialCardView) rootView, (MaterialCardView) rootView,
                rootView.findViewById(R.id.line),
                (ImageView) rootView.findViewById(R.id.icon),
                (TextView) rootView.findViewById(R.id.text),
                (TextView) rootView.findViewById(R.id.desc));
    }
}
