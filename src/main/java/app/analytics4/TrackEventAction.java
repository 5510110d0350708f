/*
 * Wraps a post-sale segment event and a kind code in a one-argument callback; invoking it with a
 * Frame hands the event to AnalyticsManager and returns Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import callbacks.Function1;
import core.Unit;
import com.seltavel.codex.models.SegmentPostSale;

public final class TrackEventAction implements Function1 {
    public final int kind;
    public final SegmentPostSale event;

    public TrackEventAction(SegmentPostSale segmentPostSale, int i) {
        this.kind = i;
        this.event = segmentPostSale;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls logPostSaleEvent; every other kind, not only 1, calls logPostSaleUpdate.
        switch (this.kind) {
            case 0:
                AnalyticsManager.logPostSaleEvent(this.event, (Frame) obj);
                break;
            default:
                AnalyticsManager.logPostSaleUpdate(this.event, (Frame) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
