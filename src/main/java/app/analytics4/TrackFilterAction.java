/*
 * Holds a filter's name, value and option lists, count, numeric range and label as a callback;
 * invoking it with a Frame passes all of them to AnalyticsManager and returns Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import java.util.List;

import callbacks.Function1;
import core.Unit;

public final class TrackFilterAction implements Function1 {
    public final int kind;
    public final String name;
    public final List values;
    public final List options;
    public final int count;
    public final double minValue;
    public final double maxValue;
    public final String label;

    /**
     * The kind comes last in the argument list but is stored first; invoke uses it to pick the
     * event or update call.
     */
    public TrackFilterAction(String str, List list, List list2, int i, double d, double d2, String str2, int i2) {
        this.kind = i2;
        this.name = str;
        this.values = list;
        this.options = list2;
        this.count = i;
        this.minValue = d;
        this.maxValue = d2;
        this.label = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 sends a filter event and any other kind an update; the lists go on as the same
        // references the constructor stored.
        switch (this.kind) {
            case 0:
                AnalyticsManager.logFilterEvent(this.name, this.values, this.options, this.count, this.minValue, this.maxValue, this.label, (Frame) obj);
                break;
            default:
                AnalyticsManager.logFilterUpdate(this.name, this.values, this.options, this.count, this.minValue, this.maxValue, this.label, (Frame) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
