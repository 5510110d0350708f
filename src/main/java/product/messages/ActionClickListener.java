/*
 * Click listener that passes an OnProductDetail event, wrapping the stored product message, to the
 * adapter's listener. The kind value picks a switch branch, but every branch sends the same event.
 */
package product.messages;

import android.view.View;

import app.model6.ProductMessage;

public final class ActionClickListener implements View.OnClickListener {
    public final ProductMessage action;
    public final int kind;
    public final QuestionAdapter host;

    /**
     * The listener is fetched from the adapter at click time, not here. So if the adapter's
     * listener is replaced after construction, the new one is used.
     */
    public ActionClickListener(QuestionAdapter adapter, ProductMessage questionResultModel, int i) {
        this.kind = i;
        this.host = adapter;
        this.action = questionResultModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.host.getListener().invoke(new OnProductDetail(this.action));
                return;
            case 1:
                this.host.getListener().invoke(new OnProductDetail(this.action));
                return;
            default:
                this.host.getListener().invoke(new OnProductDetail(this.action));
                return;
        }
    }
}
