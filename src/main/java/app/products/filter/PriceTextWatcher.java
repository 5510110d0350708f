/*
 * Refreshes a price filter fragment's filter menu each time its watched text has changed. Both
 * kinds behave the same. afterTextChanged calls FilterPriceFragment.refreshFilterMenu with the
 * fragment, while beforeTextChanged and onTextChanged do nothing.
 */
package app.products.filter;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallemex.rallemex.ui.products.filter.FilterPriceFragment;

public final class PriceTextWatcher implements TextWatcher {
    public final FilterPriceFragment fragment;
    public final int kind;

    /**
     * kind only picks a switch branch, and every branch does the same thing, so any int works.
     */
    public PriceTextWatcher(FilterPriceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                FilterPriceFragment.refreshFilterMenu(this.fragment);
                return;
            default:
                FilterPriceFragment.refreshFilterMenu(this.fragment);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void onChangeStart(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangeUpdate(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangeEnd(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangeCommit(int i, int i2, int i3, CharSequence charSequence) {
    }
}
