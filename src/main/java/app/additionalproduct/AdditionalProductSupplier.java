/*
 * Builds helpers for an AdditionalProductView on demand. Id 0 yields a new
 * AdditionalProductItemDecoration, and any other id yields a new AdditionalProductAdapter, each
 * built around the same view.
 */
package app.additionalproduct;

import com.base.widget.AdditionalProductView;

import kotlin.jvm.functions.Function0;

public final class AdditionalProductSupplier implements Function0 {
    public final int id;
    public final AdditionalProductView view;

    public AdditionalProductSupplier(AdditionalProductView view, int id) {
        this.id = id;
        this.view = view;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        // Each invoke constructs a fresh object; nothing is cached between calls.
        switch (this.id) {
            case 0:
                return new AdditionalProductItemDecoration(this.view);
            default:
                return new AdditionalProductAdapter(this.view);
        }
    }
}
