/*
 * Binds a boolean to a selector, so one of five static calls on InAppMessageManagerBase, Braze or
 * DefaultBrazeImageLoader can run later via invoke(), which returns that call's result.
 */
package app.braze.bridge;

import callbacks.Invocable;

import com.braze.Braze;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

public final class BooleanInvoker implements Invocable {

    public final int type;

    public final boolean value;

    public BooleanInvoker(boolean z, int type) {
        this.type = type;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 3 are explicit, and any other value, such as 4 or -1, calls
        // DefaultBrazeImageLoader.l(value).
        switch (this.type) {
            case 0:
                return InAppMessageManagerBase.b(this.value);
            case 1:
                return Braze.df(this.value);
            case 2:
                return Braze.bk(this.value);
            case 3:
                return Braze.Companion.b(this.value);
            default:
                return DefaultBrazeImageLoader.l(this.value);
        }
    }
}
