package validation;

import android.content.Context;
import android.view.View;

/**
 * Subclasses supply a context-dependent label and decide which views they accept.
 */
public abstract class PaymentFieldRenderer {
    public abstract String resolveLabel(Context context);

    public abstract boolean acceptsView(View view);
}
