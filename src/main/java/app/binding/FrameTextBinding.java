/*
 * Binds the FrameLayout from binding_frame_text to its required CSTextView child. inflate creates
 * the tree and calls bind, which looks up the text view and throws a NullPointerException naming
 * it if it is absent; getRoot returns the frame.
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
import android.widget.FrameLayout;

import com.rallemex.corev2.widget.CSTextView;

import core.RootBinding;

public final class FrameTextBinding implements RootBinding {

    /**
     * bind always passes 0; the constructor accepts any value, and getRoot returns root for 0, 1,
     * 2 and every other value alike.
     */
    public final int variant;
    public final FrameLayout root;

    public final CSTextView textView;

    public FrameTextBinding(FrameLayout root, CSTextView textView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.textView = textView;
    }

    @Override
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
        }

        return this.root;
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done below when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_frame_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        // id is never reassigned, so a missing child always reports R.id.textView.
        int id = R.id.textView;
        missingId: {
            CSTextView v_textView = (CSTextView) ViewFinder.findChildViewById(id, rootView);
            if (v_textView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so the layout's top element must be one.
            return new FrameTextBinding((FrameLayout) rootView, v_textView, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
