/*
 * Wraps a Card as a Producer whose invoke calls one static method chosen by the kind fixed at
 * construction, passing the stored card and returning that method's result. Kinds 0 to 4 call
 * BaseCardView methods, 5 and 6 call ContentCardAdapter methods, and 7 to 11 call Card methods.
 */
package app.braze.cards;

import com.braze.models.cards.Card;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.widget.BaseCardView;

import callbacks.Producer;

public final class CardActionInvoker implements Producer {
    public final int kind;
    public final Card card;

    public CardActionInvoker(Card card, int i) {
        this.kind = i;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaseCardView.d(this.card);
            case 1:
                return BaseCardView.e(this.card);
            case 2:
                return BaseCardView.a(this.card);
            case 3:
                return BaseCardView.c(this.card);
            case 4:
                return BaseCardView.f(this.card);
            case 5:
                return ContentCardAdapter.e(this.card);
            case 6:
                return ContentCardAdapter.j(this.card);
            case 7:
                return Card.h(this.card);
            case 8:
                return Card.c(this.card);
            case 9:
                return Card.i(this.card);
            case 10:
                return Card.e(this.card);
            case 11:
                return Card.d(this.card);
            // Any kind outside 0 to 11, including negatives, falls through to Card.f.
            default:
                return Card.f(this.card);
        }
    }
}
