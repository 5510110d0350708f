/*
 * Defers one of four static calls that take a boxed Integer, on BrazeInAppMessageManager or
 * BrazeNotificationUtils, until invoke() runs it.
 */
package app.braze.bridge;

import callbacks.Invocable;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class IntegerInvoker implements Invocable {

    public final int type;

    /**
     * Boxed and possibly null. It is handed to the target as is and is never unboxed here.
     */
    public final Integer value;

    public IntegerInvoker(Integer num, int type) {
        this.type = type;
        this.value = num;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BrazeInAppMessageManager.ba(this.value);
            case 1:
                return BrazeNotificationUtils.ax(this.value);
            case 2:
                return BrazeNotificationUtils.bc(this.value);
            default:
                return BrazeNotificationUtils.d(this.value);
        }
    }
}
