/*
 * Inflates or binds a LinearLayout root with one TextView child of id text. bind is the only place
 * the child is looked up. A missing child ends in a NullPointerException naming its resource.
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

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;

    /** The same views under the names the other layout form gives them: rootView is root, iconStart is text. */
    public final LinearLayout rootView;

    public final TextView iconStart;

    /**
     * Each alias gets the same reference as its counterpart, and all four fields are final, so the
     * two names can never point to different views.
     */
    public LinearTextBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
        this.rootView = root;
        this.iconStart = text;
    }
    
    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation. The root is added to parent afterwards
        // only when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.binding_linear_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        int id = R.id.text;
        missingId: {
            TextView v_text = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_text == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout, so any other root type throws ClassCastException.
            return new LinearTextBinding((LinearLayout) rootView, v_text);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
