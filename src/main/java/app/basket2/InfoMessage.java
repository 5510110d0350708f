/*
 * Basket list model for one text message whose view type is always INFO; equality, hashing and
 * toString use the message text together with that fixed view type.
 */
package app.basket2;

import com.rallemex.rallemex.ui.basket.model.ViewType;

public final class InfoMessage implements BasketAdapterModel {
    public final String message;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InfoMessage) {
                InfoMessage infoMessage = (InfoMessage) obj;
                ViewType viewType = ViewType.INFO;
                // Every instance has the same view type, so only the message text decides
                // equality.
                if (!this.message.equals(infoMessage.message)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public InfoMessage(String message) {
        ViewType viewType = ViewType.INFO;
        this.message = message;
    }

    @Override
    public final int hashCode() {
        // For example, message "a" hashes to 97 + 31 * INFO.hashCode().
        return this.message.hashCode() + (ViewType.INFO.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Message(viewType=" + ViewType.INFO + ", message=" + this.message + ")";
    }
}
