/*
 * Binds one Activity to a numeric selector as an Invocable, so a chosen static call taking that
 * activity can be handed around and run later through invoke(). The selector picks among ten
 * targets on BrazeInAppMessageManager, BrazeActivityLifecycleCallbackListener and m_2.
 */
package app.braze.bridge;

import android.app.Activity;

import callbacks.Invocable;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.managers.m_2;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class ActivityInvoker implements Invocable {

    /**
     * Fixed at construction. Values 0 to 8 pick an explicit case, and every other value, negatives
     * included, reaches the default call.
     */
    public final int type;

    public final Activity activity;

    public ActivityInvoker(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The target runs again on each invoke and its result is returned unchanged; nothing is
        // cached. Example: type 9 and type -1 both call m_2.d(activity).
        switch (this.type) {
            case 0:
                return BrazeInAppMessageManager.bc(this.activity);
            case 1:
                return BrazeInAppMessageManager.ai(this.activity);
            case 2:
                return BrazeInAppMessageManager.ap(this.activity);
            case 3:
                return BrazeActivityLifecycleCallbackListener.a(this.activity);
            case 4:
                return BrazeActivityLifecycleCallbackListener.d(this.activity);
            case 5:
                return BrazeActivityLifecycleCallbackListener.c(this.activity);
            case 6:
                return BrazeActivityLifecycleCallbackListener.j(this.activity);
            case 7:
                return BrazeActivityLifecycleCallbackListener.e(this.activity);
            case 8:
                return m_2.b(this.activity);
            default:
                return m_2.d(this.activity);
        }
    }
}
