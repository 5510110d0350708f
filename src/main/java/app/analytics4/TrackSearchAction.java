/*
 * Serves three analytics calls from one callback class: the kind picks search, list or source
 * reporting, and the untyped arg fields are cast back to the types that call needs. Each invoke
 * passes the Frame argument on and returns Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;
import com.seltavel.ani.Ani;

import java.util.ArrayList;
import java.util.List;

import callbacks.Function1;
import core.Unit;

public final class TrackSearchAction implements Function1 {
    // Selects which analytics call invoke makes and how the captured values are read.
    public final int kind;
    public final Object arg0;
    public final int position;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * General constructor for any kind; the args must have runtime types matching that kind's
     * casts, e.g. kind 2 needs an Ani.SourceType as obj2.
     */
    public TrackSearchAction(Object obj, int i, Object obj2, List list, List list2, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.position = i;
        this.arg1 = obj2;
        this.arg2 = list;
        this.arg3 = list2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 all four arg fields must be strings, or the casts throw
                // ClassCastException.
                AnalyticsManager.logSearchEvent((String) this.arg0, (String) this.arg1, (String) this.arg2, this.position, (String) this.arg3, (Frame) obj);
                break;
            case 1:
                // Kind 1 reads the last arg as an ArrayList, so a List of another class fails the
                // cast.
                AnalyticsManager.logListEvent((List) this.arg0, this.position, (List) this.arg1, (List) this.arg2, (ArrayList) this.arg3, (Frame) obj);
                break;
            default:
                // Every kind other than 0 and 1 takes this branch.
                AnalyticsManager.logSourceEvent((String) this.arg0, this.position, (Ani.SourceType) this.arg1, (List) this.arg2, (List) this.arg3, (Frame) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a kind 0 search action; the int comes fourth here and goes to position.
     */
    public TrackSearchAction(String str, String str2, String str3, int i, String str4) {
        this.kind = 0;
        this.arg0 = str;
        this.arg1 = str2;
        this.arg2 = str3;
        this.position = i;
        this.arg3 = str4;
    }
}
