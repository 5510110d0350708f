/*
 * Binds the row inflated from binding_network_image2 and exposes its image and second text under
 * two name pairs, so code written for either the message row or the category row can share one
 * type. inflate always goes through bind, and bind always builds the message-row form, so every
 * instance made here has variant 0. Only direct calls to the five-argument constructor set another
 * value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rallemex.corev2.widget.NetworkImageView;

/**
 * A LinearLayout row with an image, a title and a second text. The message row names the image
 * leftImage and the text description; the category row names them image and subtitle. Both names
 * are set in either form and hold the same views.
 */
public final class NetworkImageBinding2 implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final NetworkImageView image;
    public final NetworkImageView leftImage;
    public final TextView subtitle;
    public final TextView description;
    public final TextView title;

    /** The message row (variant 0). */
    public NetworkImageBinding2(LinearLayout rootView, TextView description, NetworkImageView leftImage, TextView title) {
        this.variant = 0;
        this.rootView = rootView;
        this.description = description;
        // description and subtitle point to one TextView, so text set through either name shows in
        // the same view.
        this.subtitle = description;
        this.leftImage = leftImage;
        this.image = leftImage;
        this.title = title;
    }

    /** The category row; variant is kept as given. */
    public NetworkImageBinding2(LinearLayout rootView, NetworkImageView image, TextView subtitle, TextView title, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.image = image;
        this.leftImage = image;
        this.subtitle = subtitle;
        this.description = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NetworkImageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and its layout attributes get no container
        // to produce layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done separately below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.binding_network_image2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkImageBinding2 bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the view that was not found.
        // For example, if description and leftImage exist but title does not, the exception names
        // title.
        int id = R.id.description;
        missingId: {
            TextView v_description = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_description == null) {
                break missingId;
            }
            id = R.id.leftImage;
            NetworkImageView v_leftImage = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_leftImage == null) {
                break missingId;
            }
            id = R.id.title;
            TextView v_title = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_title == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed; the root must be a LinearLayout for
            // this cast.
            return new NetworkImageBinding2((LinearLayout) rootView, v_description, v_leftImage, v_title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
