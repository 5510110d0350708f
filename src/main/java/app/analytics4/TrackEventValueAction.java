/*
 * Captures a key, three values and a label, then on invoke forwards them with the Frame argument
 * to AnalyticsManager, choosing an event or update call by kind, and returns Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import callbacks.Function1;
import core.Unit;

public final class TrackEventValueAction implements Function1 {
    public final int kind;
    public final String key;
    public final String value1;
    public final String value2;
    public final String value3;
    public final String label;

    public TrackEventValueAction(int i, String str, String str2, String str3, String str4, String str5) {
        this.kind = i;
        this.key = str;
        this.value1 = str2;
        this.value2 = str3;
        this.value3 = str4;
        this.label = str5;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls logValueEvent; every other kind falls to logValueUpdate. The argument must
        // be a Frame or null, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                AnalyticsManager.logValueEvent(this.key, this.value1, this.value2, this.value3, this.label, (Frame) obj);
                break;
            default:
                AnalyticsManager.logValueUpdate(this.key, this.value1, this.value2, this.value3, this.label, (Frame) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
