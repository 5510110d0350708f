/*
 * Callable that returns a new, empty ArrayList on each call, so callers never share the lists it
 * hands out.
 */
package app.customize.upload;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListFactory implements Callable {
    @Override
    public final Object call() {
        return new ArrayList<>();
    }
}
