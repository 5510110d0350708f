package app.additionalproduct;

import com.base.widget.AdditionalProductView;

import kotlin.jvm.functions.Function0;

/**
 * Deferred factory for one AdditionalProductView: id 0 builds its item decoration and any other id
 * builds its adapter. Each invoke creates a new object.
 */
public final class AdditionalProductSupplier implements Function0 {
    public final int id;
    public final AdditionalProductView view;

    public AdditionalProductSupplier(AdditionalProductView additionalProductView, int i) {
        this.id = i;
        this.view = additionalProductView;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        AdditionalProductView additionalProductView = this.view;
        switch (this.id) {
            case 0:
                int i = AdditionalProductView.DEFAULT_SPACING;
                return new AdditionalProductItemDecoration(additionalProductView);
            default:
                int i2 = AdditionalProductView.DEFAULT_SPACING;
                return new AdditionalProductAdapter(additionalProductView);
        }
    }
}
