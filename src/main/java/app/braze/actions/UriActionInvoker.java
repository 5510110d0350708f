/*
 * Wraps a UriAction as a Producer. The kind fixed at construction picks the static UriAction
 * method that invoke calls on the stored action: 0 calls k, 1 calls e, and any other value calls
 * c.
 */
package app.braze.actions;

import com.braze.ui.actions.UriAction;

import callbacks.Producer;

public final class UriActionInvoker implements Producer {
    public final int kind;
    public final UriAction action;

    public UriActionInvoker(UriAction action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UriAction.k(this.action);
            case 1:
                return UriAction.e(this.action);
            default:
                return UriAction.c(this.action);
        }
    }
}
