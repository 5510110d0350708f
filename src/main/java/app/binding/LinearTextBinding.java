package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is the LinearLayout; text is held as a separate child and is never returned.
 */
public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;

    /** The same views under the names the other layout form gives them: rootView is root, iconStart is text. */
    public final LinearLayout rootView;

    public final TextView iconStart;

    public LinearTextBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
        this.rootView = root;
        this.iconStart = text;
    }
    
    @Override
    public final View getRoot() {
        return (LinearLayout) this.root;
    }
}
