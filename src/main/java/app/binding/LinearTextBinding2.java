/*
 * Binds the LinearLayout from binding_linear_text2 to its required TextView child. inflate creates
 * the tree and calls bind, which throws a NullPointerException naming the text view if it cannot
 * be found; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.RootBinding;

public final class LinearTextBinding2 implements RootBinding {

    /**
     * bind always passes 0, and every case of getRoot, 0 to 4 and default, returns root, so the
     * value does not change the result.
     */
    public final int variant;
    public final LinearLayout root;

    public final TextView textView;

    public LinearTextBinding2(LinearLayout root, TextView textView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.textView = textView;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        switch(this.variant) {
            case 0: {
                return this.root;
            }
            case 1: {
                return this.root;
            }
            case 2: {
                return this.root;
            }
            case 3: {
                return this.root;
            }
            case 4: {
                return this.root;
            }
            default: {
                return this.root;
            }
        }
    }

    @NonNull
    public static LinearTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params; the explicit addView runs when attachToParent is
        // true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_linear_text2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextBinding2 bind(@NonNull View rootView) {
        // id is the only lookup, so a failure always reports R.id.textView.
        int id = R.id.textView;
        missingId: {
            TextView v_textView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_textView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new LinearTextBinding2((LinearLayout) rootView, v_textView, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
