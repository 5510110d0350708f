package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.rallemex.rallemex.wallet.SmsVerifyComponent;

import core.RootBinding;

/**
 * FrameLayout root carrying a SmsVerifyComponent. getRoot returns the frame, so callers reach the
 * component through its field.
 */
public final class FrameSmsVerifyBinding implements RootBinding {

    public final FrameLayout root;

    public final SmsVerifyComponent smsVerifyComponent;

    public FrameSmsVerifyBinding(FrameLayout root, SmsVerifyComponent smsVerifyComponent) {
        super();
        this.root = root;
        this.smsVerifyComponent = smsVerifyComponent;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }
}
