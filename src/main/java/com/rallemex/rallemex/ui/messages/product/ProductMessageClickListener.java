/*
 * Sends a click on a product-message row to the QuestionAdapter's listener, wrapping the row's
 * ProductMessage in an event whose type depends on the kind fixed at construction. Kind 0 sends
 * OnBranchClicked and any other kind sends AskOtherQuestion.
 */
package com.rallemex.rallemex.ui.messages.product;

import android.view.View;

import product.messages.AskOtherQuestion;
import product.messages.OnBranchClicked;
import product.messages.QuestionAdapter;

import app.model6.ProductMessage;

public final class ProductMessageClickListener implements View.OnClickListener {
    public final int kind;
    public final QuestionAdapter holder;
    public final ProductMessage item;

    public ProductMessageClickListener(QuestionAdapter questionAdapter, ProductMessage productMessage, int i) {
        this.kind = i;
        this.holder = questionAdapter;
        this.item = productMessage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ProductMessage productMessage = this.item;
        QuestionAdapter questionAdapter = this.holder;
        switch (i) {
            case 0:
                // The listener is read through getListener on every click, so the event goes to
                // whatever listener the adapter returns at click time.
                questionAdapter.getListener().invoke(new OnBranchClicked(productMessage));
                return;
            default:
                questionAdapter.getListener().invoke(new AskOtherQuestion(productMessage));
                return;
        }
    }
}
