/*
 * Holds the views of the technical_item layout. Both inflate forms build the layout and pass its
 * root to bind. bind casts the root to a LinearLayout and finds the name and value text views by
 * their ids, so every route goes through bind and the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

/** Binding of technical_item: one row of the product's technical specs (name and value). */
public final class TechnicalItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDetailName;

    @NonNull
    public final TextView tvDetailValue;

    private TechnicalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetailName,
            @NonNull TextView tvDetailValue) {
        this.rootView = rootView;
        this.tvDetailName = tvDetailName;
        this.tvDetailValue = tvDetailValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TechnicalItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This single-argument form neither has a parent nor attaches to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TechnicalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, a given parent can still supply the layout params. The view is
        // added by hand only when attachToParent is set, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.technical_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TechnicalItemBinding bind(@NonNull View rootView) {
        return new TechnicalItemBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvDetailName),
                (TextView) rootView.findViewById(R.id.tvDetailValue));
    }
}
