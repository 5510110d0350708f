/*
 * Wraps a review segment model and a kind in a callback that, given a Frame, reports a review
 * event or update to AnalyticsManager and returns Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import callbacks.Function1;
import core.Unit;
import segment.SegmentReviewModel;

public final class TrackListAction implements Function1 {
    public final int kind;
    public final SegmentReviewModel list;

    public TrackListAction(SegmentReviewModel segmentReviewModel, int i) {
        this.kind = i;
        this.list = segmentReviewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 means an event; any nonzero kind means an update.
        switch (this.kind) {
            case 0:
                AnalyticsManager.logReviewEvent(this.list, (Frame) obj);
                break;
            default:
                AnalyticsManager.logReviewUpdate(this.list, (Frame) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
