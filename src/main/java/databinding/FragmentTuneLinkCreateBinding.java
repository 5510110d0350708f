/*
 * Inflates the fragment_tune_link_create view tree and keeps typed references to ten of its views.
 * Only the three-argument inflate is offered, so callers always name the parent and the attach
 * flag. bind first checks every required id under the root and throws a NullPointerException for
 * the first absent one. It then looks each id up again to fill the constructor, which needs the
 * root to be a LinearLayout.
 */
package databinding;

import com.base.widget.DropDownTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_tune_link_create: the offer, the optional custom URL, the create
 * button and the created link with its copy and share actions. Used by
 * com.rallemex.rallemex.tune.TuneLinkCreateFragment.
 */
public final class FragmentTuneLinkCreateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCreateLink;

    @NonNull
    public final EditText edtCustomUrl;

    @NonNull
    public final ImageView icnShare;

    @NonNull
    public final LinearLayout lytCopy;

    @NonNull
    public final LinearLayout lytCopyShare;

    @NonNull
    public final TextInputLayout lytCustomUrl;

    @NonNull
    public final DropDownTextView offerDropDown;

    @NonNull
    public final TextView txtCopy;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtUrl;

    /**
     * lytCopy and lytCopyShare share a type, as do txtCopy, txtInfo and txtUrl, so swapped
     * arguments still compile; only position keeps them apart.
     */
    private FragmentTuneLinkCreateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCreateLink, @NonNull EditText edtCustomUrl, @NonNull ImageView icnShare, @NonNull LinearLayout lytCopy, @NonNull LinearLayout lytCopyShare, @NonNull TextInputLayout lytCustomUrl, @NonNull DropDownTextView offerDropDown, @NonNull TextView txtCopy, @NonNull TextView txtInfo, @NonNull TextView txtUrl) {
        this.rootView = rootView;
        this.btnCreateLink = btnCreateLink;
        this.edtCustomUrl = edtCustomUrl;
        this.icnShare = icnShare;
        this.lytCopy = lytCopy;
        this.lytCopyShare = lytCopyShare;
        this.lytCustomUrl = lytCustomUrl;
        this.offerDropDown = offerDropDown;
        this.txtCopy = txtCopy;
        this.txtInfo = txtInfo;
        this.txtUrl = txtUrl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuneLinkCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tune_link_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuneLinkCreateBinding bind(@NonNull View rootView) {
        // The array order decides which id is reported when several are absent: if both
        // edtCustomUrl and txtUrl are missing, the message names edtCustomUrl.
        int[] ids = {R.id.btnCreateLink, R.id.edtCustomUrl, R.id.icnShare, R.id.lytCopy, R.id.lytCopyShare, R.id.lytCustomUrl, R.id.offerDropDown, R.id.txtCopy, R.id.txtInfo, R.id.txtUrl};
        for (int id : ids) {
            // This pass checks only for presence, not type; a view of the wrong class under a
            // right id passes here and fails at the constructor call with a ClassCastException.
            if (rootView.findViewById(id) == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each argument's type is taken from the matching constructor parameter, so the order of
        // these lookups must follow the parameter list exactly.
        return new FragmentTuneLinkCreateBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnCreateLink), rootView.findViewById(R.id.edtCustomUrl), rootView.findViewById(R.id.icnShare), rootView.findViewById(R.id.lytCopy), rootView.findViewById(R.id.lytCopyShare), rootView.findViewById(R.id.lytCustomUrl), rootView.findViewById(R.id.offerDropDown), rootView.findViewById(R.id.txtCopy), rootView.findViewById(R.id.txtInfo), rootView.findViewById(R.id.txtUrl));
    }
}
