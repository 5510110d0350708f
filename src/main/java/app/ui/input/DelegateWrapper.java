/*
 * Holds a CallAdapterDelegate in a final field so it can be passed where a WarningResult is
 * expected.
 */
package app.ui.input;

import app.calladapter.CallAdapterDelegate;

import app.warning.WarningResult;

public final class DelegateWrapper implements WarningResult {

    public final CallAdapterDelegate delegate;

    public DelegateWrapper(CallAdapterDelegate niiCallAdapterDelegate) {
        this.delegate = niiCallAdapterDelegate;
    }
}
