package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.rallemex.rallemex.wallet.SmsVerifyComponent;

import core.RootBinding;

/**
 * Same fields as FrameSmsVerifyBinding but a distinct type. The two cannot be swapped where a
 * specific binding class is expected.
 */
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
}
