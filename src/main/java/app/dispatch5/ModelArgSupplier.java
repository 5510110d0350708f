/*
 * Holds one l_2 model and passes it to an r_2 static method picked by the selector: 0 to b, 1 to
 * c, 2 to d, and anything else to a. invoke returns the result.
 */
package app.dispatch5;

import com.braze.managers.r_2;
import com.braze.models.l_2;

public final class ModelArgSupplier implements callbacks.A {
    public final int $selector;
    public final l_2 model;

    public ModelArgSupplier(l_2 l_2Var, int i) {
        this.$selector = i;
        this.model = l_2Var;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return r_2.b(this.model);
            case 1:
                return r_2.c(this.model);
            case 2:
                return r_2.d(this.model);
            default:
                return r_2.a(this.model);
        }
    }
}
