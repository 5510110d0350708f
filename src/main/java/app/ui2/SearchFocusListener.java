/*
 * Routes focus changes of a CSSearchView by a mode fixed at construction: mode 0 hands the event
 * to CSSearchView.dispatchFocusChange, and any other mode copies the focus state into the search
 * view's selected state.
 */
package app.ui2;

import android.view.View;

import com.rallemex.corev2.widget.CSSearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final CSSearchView searchView;

    public SearchFocusListener(CSSearchView cSSearchView, int i) {
        this.mode = i;
        this.searchView = cSSearchView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        CSSearchView cSSearchView = this.searchView;
        switch (this.mode) {
            case 0:
                CSSearchView.dispatchFocusChange(cSSearchView, view, z);
                break;
            default:
                int defaultValue = CSSearchView.DEFAULT_VALUE;
                cSSearchView.setSelected(z);
                break;
        }
    }
}
