package app.address;

import android.view.View;

import com.base.views.CouponProductItemView;
import com.rallemex.rallemex.wallet.SmsVerifyComponent;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that runs the stored action. Every classId value ends in the same single invoke.
 */
public final class ClickDelegate implements View.OnClickListener {

    // selects which of the merged click handlers runs
    public final int classId;
    public final Function0 action;

    public ClickDelegate(int classId, Function0 function0) {
        this.classId = classId;
        this.action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        // The clicked view is not passed on, because the action takes no parameters.
        Function0 function0 = this.action;
        switch (classId) {
            case 0:
                function0.invoke();
                break;
            case 1:
                int defaultTimer = SmsVerifyComponent.DEFAULT_TIMER;
                function0.invoke();
                break;
            default:
                int defaultValue = CouponProductItemView.DEFAULT_VALUE;
                function0.invoke();
                break;
        }
    }
}
