/*
 * Dialog cancel listener that sends a "cancel" click to the app-rating analytics helper, tagged
 * with the page's event name.
 */
package app.apprating;

import android.content.DialogInterface;

import com.base.helper.apprating.AppReviewManager;

import com.rallemex.rallemex.network.model.RateUsPages;

public final class RateUsCancelListener implements DialogInterface.OnCancelListener {
    public final AppReviewManager helper;
    public final RateUsPages pages;
    public final int kind;

    public RateUsCancelListener(AppReviewManager appReviewManager, RateUsPages rateUsPages, int i) {
        this.kind = i;
        this.helper = appReviewManager;
        this.pages = rateUsPages;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Kind 0 logs the dislike pop-up event; any other kind logs the pre-pop-up event.
        switch (this.kind) {
            case 0:
                this.helper.getAnalyticsHelper().appRatingDislikePopUpClickedEvent(this.pages.getEventName(), "cancel");
                return;
            default:
                this.helper.getAnalyticsHelper().appRatingPrePopUpClickedEvent(this.pages.getEventName(), "cancel");
                return;
        }
    }
}
