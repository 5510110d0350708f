/*
 * Inflates or wraps the fragment_video_card view tree and keeps typed references to two of its
 * views. bind looks up videocardNodata and then videocardImg under the root, and the first absent
 * one ends binding with a NullPointerException naming it. Otherwise the root is cast to
 * LinearLayout and wrapped.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_video_card: the video card screen: the no-data state and the card image.
 */
public final class FragmentVideoCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout videocardNodata;

    @NonNull
    public final ImageView videocardImg;

    private FragmentVideoCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout videocardNodata, @NonNull ImageView videocardImg) {
        this.rootView = rootView;
        this.videocardNodata = videocardNodata;
        this.videocardImg = videocardImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater for layout params only; attaching happens below through
        // addView when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoCardBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.videocardNodata;
        LinearLayout videocardNodata = rootView.findViewById(id);
        if (videocardNodata == null) {
            // missing always throws, so this return never completes; it is written as a return
            // only to end the method on that branch.
            return missing(rootView, id);
        }
        id = R.id.videocardImg;
        ImageView videocardImg = rootView.findViewById(id);
        if (videocardImg == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the root passed in is not a LinearLayout.
        return new FragmentVideoCardBinding((LinearLayout) rootView, videocardNodata, videocardImg);
    }

    private static FragmentVideoCardBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
