/*
 * Inflates or binds a layout whose root is a single TextView. bind performs no lookups and gives
 * that view to both fields, so firstText and secondText are the same object. bind sets kind to 0.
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
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final int kind;

    public TextPairBinding(TextView firstText, TextView secondText, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    @Override
    public final View getRoot() {
        // All six listed kinds and the default return firstText, so kind has no effect here.
        switch(this.kind) {
            case 0:
                return this.firstText;
            case 1:
                return this.firstText;
            case 2:
                return this.firstText;
            case 3:
                return this.firstText;
            case 4:
                return this.firstText;
            case 5:
                return this.firstText;
            
            default:
                return this.firstText;
        }
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. A later addView happens only when attachToParent is true,
        // and it requires a non-null parent.
        View root = inflater.inflate(R.layout.binding_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView". Without this check, the casts below
        // would pass null through to both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView.
        return new TextPairBinding((TextView) rootView, (TextView) rootView, 0);
    }
}
