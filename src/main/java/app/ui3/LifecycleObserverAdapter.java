/*
 * onChanged throws NullPointerException for a null value and otherwise does nothing.
 */
package app.ui3;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class LifecycleObserverAdapter implements Observer<Object> {
    @Override
    public final void onChanged(Object obj) {
        Objects.requireNonNull(obj);
    }
}
