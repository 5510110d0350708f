/*
 * Handles events for the home view model host, with index picking the handler. Index 0 takes
 * promotion segment events and reports views and clicks through the host's segment manager. Any
 * other index takes a loaded home page model and pushes it into the host's refresh subject. The
 * HomeViewModel imported here is the app.model6 page type, while the host is the ui.home view
 * model.
 */
package app.home;

import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;

import app.model6.HomeViewModel;
import app.segment.SegmentPromotionUseCase;

public final class HomeEventConsumer implements Consumer {
    public final com.rallemex.rallemex.ui.home.HomeViewModel host;
    public final int index;

    public HomeEventConsumer(com.rallemex.rallemex.ui.home.HomeViewModel host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void accept(Object event) {
        switch (this.index) {
            case 0:
                SegmentPromotionUseCase.SegmentEvent segmentEvent = (SegmentPromotionUseCase.SegmentEvent) event;
                boolean isViewedEvent = segmentEvent instanceof SegmentPromotionUseCase.SegmentEvent.OnViewed;
                com.rallemex.rallemex.ui.home.HomeViewModel viewModel = this.host;
                if (isViewedEvent) {
                    SegmentPromotionUseCase.SegmentEvent.OnViewed viewedEvent = (SegmentPromotionUseCase.SegmentEvent.OnViewed) segmentEvent;
                    viewModel.getSegmentManager().sendPromotionListViewedEvent(viewedEvent.getViewedData(), viewModel.getCampaignData());
                    // Campaign data is cleared after the viewed event, so it is sent with only one
                    // list-viewed report until it is set again.
                    viewModel.setCampaignData(null);
                } else if (segmentEvent instanceof SegmentPromotionUseCase.SegmentEvent.OnClicked) {
                    SegmentPromotionUseCase.SegmentEvent.OnClicked clickedEvent = (SegmentPromotionUseCase.SegmentEvent.OnClicked) segmentEvent;
                    viewModel.getSegmentManager().sendPromotionClickedEvent(clickedEvent.getClickedData());
                } else {
                    boolean isAllViewed = segmentEvent instanceof SegmentPromotionUseCase.SegmentEvent.OnAllViewed;
                    // OnAllViewed is accepted with no action, and any other event type throws
                    // NoWhenBranchMatchedException.
                    if (!isAllViewed) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                break;
            default:
                HomeViewModel homePage = (HomeViewModel) event;
                com.rallemex.rallemex.ui.home.HomeViewModel viewModelClass = this.host;
                // Seen keys are cleared before the page is pushed, so no key from the previous
                // page remains when the new one is pushed.
                viewModelClass.getSeenKeys().clear();
                viewModelClass.getRefreshSubject().accept(homePage);
                viewModelClass.setLastRouteName(homePage.getPageType());
                break;
        }
    }
}
