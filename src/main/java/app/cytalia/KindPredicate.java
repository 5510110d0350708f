/*
 * Adapts a Kotlin Function1 callback to java.util.function.Predicate. kind decides which callback
 * type the stored function is cast to before invoke is called with the item. Kinds 0 and 1 use
 * TextCallback, kind 2 uses GarvaDexPagerCallback, and kind 3 and any other value use
 * GarvaDexFilterAction.
 */
package app.cytalia;

import app.dispatch.TextCallback;
import app.garvadex.GarvaDexFilterAction;
import app.garvadex.GarvaDexPagerCallback;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class KindPredicate implements Predicate {
    public final int kind;
    public final Function1 predicate;
    public KindPredicate(int kind, Function1 predicate) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object item) {
        // A callback of the wrong type for its kind throws ClassCastException. A null or
        // non-Boolean result fails when the cast unboxes it to boolean.
        return switch (kind) {
            case 0 -> (boolean)((TextCallback)predicate).invoke(item);
            case 1 -> (boolean)((TextCallback)predicate).invoke(item);
            case 2 -> (boolean)((GarvaDexPagerCallback)predicate).invoke(item);
            case 3 -> (boolean)((GarvaDexFilterAction)predicate).invoke(item);
            default -> (boolean)((GarvaDexFilterAction)predicate).invoke(item);
        };
    }
}
