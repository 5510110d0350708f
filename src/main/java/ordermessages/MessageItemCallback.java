/*
 * Diff rules for order message rows. Two rows count as the same item only when they are the very
 * same object, so equal copies count as different items. Their contents count as the same when
 * equals holds.
 */
package ordermessages;

import app.model6.OrderMessage;

import wp.ItemConfig;

public final class MessageItemCallback extends ItemConfig {
    public static final MessageItemCallback a = new MessageItemCallback();

    @Override
    public final boolean areContentsTheSame(Object orderMessage, Object orderMessage2) {
        return ((OrderMessage) orderMessage).equals((OrderMessage) orderMessage2);
    }

    @Override
    public final boolean areItemsTheSame(Object orderMessage, Object orderMessage2) {
        return (OrderMessage) orderMessage == (OrderMessage) orderMessage2;
    }
}
