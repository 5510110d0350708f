/*
 * Binds the FrameLayout from binding_frame_sms_verify_alt to its SmsVerifyComponent child, with
 * the same shape as FrameSmsVerifyBinding but a different layout resource. inflate creates the
 * tree and calls bind, which requires that child and throws a NullPointerException naming its
 * resource if it is absent; getRoot returns the frame.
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

import com.rallemex.rallemex.wallet.SmsVerifyComponent;

import core.RootBinding;

public final class FrameSmsVerifyAltBinding implements RootBinding {

    public final FrameLayout root;

    public final SmsVerifyComponent smsVerifyComponent;

    public FrameSmsVerifyAltBinding(FrameLayout root, SmsVerifyComponent smsVerifyComponent) {
        super();
        this.root = root;
        this.smsVerifyComponent = smsVerifyComponent;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static FrameSmsVerifyAltBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameSmsVerifyAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the view is attached by addView when attachToParent
        // is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.binding_frame_sms_verify_alt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameSmsVerifyAltBinding bind(@NonNull View rootView) {
        // id is the only child looked up, so a failure always names R.id.smsVerifyComponent.
        int id = R.id.smsVerifyComponent;
        missingId: {
            SmsVerifyComponent v_smsVerifyComponent = (SmsVerifyComponent) ViewFinder.findChildViewById(id, rootView);
            if (v_smsVerifyComponent == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout.
            return new FrameSmsVerifyAltBinding((FrameLayout) rootView, v_smsVerifyComponent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
