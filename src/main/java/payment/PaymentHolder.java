/*
 * Holds a screen fragment, a value of any type and an int kind, all set once; the constructor
 * takes kind as its last argument.
 */
package payment;

import app.ui.sheet.BaseScreenFragment;

public final class PaymentHolder {
    public final int kind;
    public final BaseScreenFragment model;
    public final Object value;

    public PaymentHolder(BaseScreenFragment baseScreenFragment, Object value, int kind) {
        this.kind = kind;
        this.model = baseScreenFragment;
        this.value = value;
    }
}
