/*
 * Binds the LinearLayout from binding_image_text_row to its required ImageView and TextView
 * children. inflate creates the tree and hands it to bind, which looks the two up in order and
 * throws a NullPointerException naming the first one it cannot find; getRoot returns the row.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.RootBinding;

public final class ImageTextRowBinding implements RootBinding {

    /**
     * bind always sets 0, and getRoot returns root for 0, 1 and any other value.
     */
    public final int variant;
    public final LinearLayout root;

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextRowBinding(LinearLayout root, ImageView imageView, TextView textView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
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
        }

        return this.root;
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only shaping layout params; the addView below attaches it
        // when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.binding_image_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        // id moves to R.id.textView before the second lookup, so a missing image reports
        // R.id.imageView, while a present image with a missing text reports R.id.textView.
        int id = R.id.imageView;
        missingId: {
            ImageView v_imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_imageView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView v_textView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_textView == null) {
                break missingId;
            }
            return new ImageTextRowBinding((LinearLayout) rootView, v_imageView, v_textView, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
