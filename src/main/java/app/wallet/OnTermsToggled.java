/*
 * Immutable WalletIntent that carries whether the terms were accepted, with value equality and
 * toString over that single flag.
 */
package app.wallet;


public final class OnTermsToggled implements WalletIntent {
    public final boolean isAccepted;

    public OnTermsToggled(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another OnTermsToggled with the same flag.
        return (obj instanceof OnTermsToggled) && this.isAccepted == ((OnTermsToggled) obj).isAccepted;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAccepted);
    }

    @Override
    public final String toString() {
        return "OnTermsToggled(isAccepted=" + this.isAccepted + ")";
    }
}
