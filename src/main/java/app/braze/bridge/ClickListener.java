/*
 * A click listener whose behavior is fixed by the type given at construction, so one instance can
 * serve any number of views.
 */
package app.braze.bridge;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.rallemex.rallemex.productdetail.ProductDetailFragment;
import com.rallemex.rallemex.ui.reminder.detail.ReminderMonthDaySheet;

import collection.CollectionDetailTag;
import jalnerel.DemandRepository;

public final class ClickListener implements View.OnClickListener {

    public final int type;

    public ClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 uses the clicked view, passing it to DefaultInAppMessageViewWrapper.l. Type
        // 1 and every other value take branches that never touch the view.
        switch (this.type) {
            case 0:
                DefaultInAppMessageViewWrapper.l(view);
                break;
            case 1:
                DemandRepository cacheCapacity = ReminderMonthDaySheet.cacheCapacity;
                break;
            default:
                CollectionDetailTag companion = ProductDetailFragment.Companion;
                break;
        }
    }
}
