/*
 * Runs one of several callbacks that each need a target object and a long value, chosen by the
 * selector given at construction. The target is cast to the type each case expects, so a selector
 * paired with the wrong target fails with a ClassCastException. Cases 0 and 1 launch a video
 * capture config carrying the value, from a thanks fragment or an order detail fragment, and
 * return Unit. The other cases pass the value to static helpers in the Braze library and return
 * their result.
 */
package thanks;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.managers.a0_2;
import com.braze.requests.framework.b_2;
import com.braze.requests.framework.h;
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment;
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2;
import com.rallemex.library.camera.model.CameraType;
import com.rallemex.library.camera.presenter.capture.Config;

import kotlin.Unit;

public final class CallbackWrapper implements Function0 {
    public final int i;
    public final Object target;
    public final long value;

    public CallbackWrapper(Object target, long value, int i) {
        this.i = i;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        CameraType cameraType = CameraType.Video;
        int i = this.i;
        Object s = this.target;
        long j = this.value;
        switch (i) {
            case 0:
                ((ThanksFragment) s).navigator.launch(new Config(j, cameraType, true, -1, -1L, false));
                return Unit.INSTANCE;
            case 1:
                ((OrderDetailFragment2) s).resultLauncher.launch(new Config(j, cameraType, true, -1, -1L, false));
                return Unit.INSTANCE;
            case 2:
                return Braze.aq((Braze) s, j);
            case 3:
                return BrazeUser.ay(j, (String) s);
            case 4:
                return a0_2.a((a0_2) s, j);
            case 5:
                return b_2.c((b_2) s, j);
            default:
                return com.braze.requests.framework.queue.i.b((h) s, j);
        }
    }
}
