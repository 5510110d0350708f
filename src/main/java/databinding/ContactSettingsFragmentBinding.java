/*
 * Binds contact_settings_fragment, whose root is a LinearLayout, to seven required views. Both
 * inflate overloads end in bind. bind checks the views in field order inside a labelled block and
 * leaves the block at the first null, with id still set to that view for the error. A successful
 * bind casts rootView to LinearLayout, so a root of any other type throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/contact_settings_fragment: the contact permissions screen: e-mail, SMS and phone switches, then the special-day consent group with its own list.
 */
public final class ContactSettingsFragmentBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot can return it without a cast on the caller's side.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchMaterial emailPermission;

    @NonNull
    public final SwitchMaterial smsPermission;

    @NonNull
    public final SwitchMaterial phonePermission;

    @NonNull
    public final LinearLayout permissionGroup;

    @NonNull
    public final TextView permissionTitle;

    @NonNull
    public final TextView permissionContent;

    @NonNull
    public final RecyclerView dynamicSettings;

    private ContactSettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial emailPermission, @NonNull SwitchMaterial smsPermission, @NonNull SwitchMaterial phonePermission, @NonNull LinearLayout permissionGroup, @NonNull TextView permissionTitle, @NonNull TextView permissionContent, @NonNull RecyclerView dynamicSettings) {
        this.rootView = rootView;
        this.emailPermission = emailPermission;
        this.smsPermission = smsPermission;
        this.phonePermission = phonePermission;
        this.permissionGroup = permissionGroup;
        this.permissionTitle = permissionTitle;
        this.permissionContent = permissionContent;
        this.dynamicSettings = dynamicSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding by hand keeps the parent's layout params while
        // making the attach a separate, optional step.
        View root = inflater.inflate(R.layout.contact_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactSettingsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this label straight to the error code below, instead of
        // nesting seven ifs. The return inside the block is reached only after all seven views are
        // found.
        missingId: {
            id = R.id.emailPermission;
            SwitchMaterial emailPermission = rootView.findViewById(id);
            if (emailPermission == null) {
                break missingId;
            }
            id = R.id.smsPermission;
            SwitchMaterial smsPermission = rootView.findViewById(id);
            if (smsPermission == null) {
                break missingId;
            }
            id = R.id.phonePermission;
            SwitchMaterial phonePermission = rootView.findViewById(id);
            if (phonePermission == null) {
                break missingId;
            }
            id = R.id.permissionGroup;
            LinearLayout permissionGroup = rootView.findViewById(id);
            if (permissionGroup == null) {
                break missingId;
            }
            id = R.id.permissionTitle;
            TextView permissionTitle = rootView.findViewById(id);
            if (permissionTitle == null) {
                break missingId;
            }
            id = R.id.permissionContent;
            TextView permissionContent = rootView.findViewById(id);
            if (permissionContent == null) {
                break missingId;
            }
            id = R.id.dynamicSettings;
            RecyclerView dynamicSettings = rootView.findViewById(id);
            if (dynamicSettings == null) {
                break missingId;
            }
            // The root is cast only after every lookup succeeds, so a missing view is reported
            // before a wrong root type would be.
            return new ContactSettingsFragmentBinding((LinearLayout) rootView, emailPermission, smsPermission, phonePermission, permissionGroup, permissionTitle, permissionContent, dynamicSettings);
        }
        // Runs only on a break, when id is the first view found missing; getResourceName gives its
        // readable name for the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
