/*
 * Loyalty action that asks for a page of transactions, holding the page number it is given.
 */
package app.events;

public final class MoreTransactionsAction implements LoyaltyAction {
    public final int page;

    public MoreTransactionsAction(int i) {
        this.page = i;
    }

    /**
     * Equality and hashCode use only page, so two MoreTransactionsAction(3) values are equal and
     * hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoreTransactionsAction)) {
            return false;
        }
        return this.page == ((MoreTransactionsAction) obj).page;
    }

    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    public final String toString() {
        return "MoreTransactions(page=" + this.page + ")";
    }
}
