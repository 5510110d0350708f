/*
 * Turns a CsDemanView action into an event for the view's onEvent callback, then returns Unit. Id
 * 0 sends SelectionResult, id 1 sends WarningResult, and any other id sends DefaultLoader.
 */
package app.additionalproduct;

import com.base.widget.CsDemanView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CsDemanCallback implements Function0 {
    public final int id;
    public final CsDemanView view;

    public CsDemanCallback(CsDemanView csDemanView, int i) {
        this.id = i;
        this.view = csDemanView;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // onEvent is read from the view at each invoke, not captured when this object is
                // built.
                this.view.onEvent.invoke(SelectionResult.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.view.onEvent.invoke(WarningResult.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.view.onEvent.invoke(DefaultLoader.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
