/*
 * Immutable set of three Moshi-mapped notification switches: seller questions, chat and issues.
 * Equality compares all three. Hashing and toString hand the work to the HashCombiner,
 * ToStringHelper and ModelStrings helpers rather than building the result inline.
 * hasSellerQuestionOrChatNotification derives one answer from two of the switches.
 */
package app.model6;

import com.squareup.moshi.Json;

import hashing.HashCombiner;
import strings.ModelStrings;
import text.ToStringHelper;

public final class NotificationSettings {

    @Json(name = "chatNotification")
    private final boolean chatNotification;

    @Json(name = "issueNotification")
    private final boolean issueNotification;

    @Json(name = "sellerQuestionNotification")
    private final boolean sellerQuestionNotification;

    /**
     * Parameters run seller question, chat, issue, which differs from the field declaration order.
     * Callers passing positional booleans must follow this order, since swapping two of them still
     * compiles.
     */
    public NotificationSettings(boolean sellerQuestionNotification, boolean chatNotification, boolean issueNotification) {
        this.sellerQuestionNotification = sellerQuestionNotification;
        this.chatNotification = chatNotification;
        this.issueNotification = issueNotification;
    }

    /**
     * Bits follow the constructor order: bit 1 keeps sellerQuestionNotification, bit 2 keeps
     * chatNotification, bit 4 keeps issueNotification. Mask 5 with chat true therefore changes
     * only the chat switch to true and keeps the other two from the source.
     */
    public static NotificationSettings copy$default(NotificationSettings notificationSettings, boolean sellerQuestionNotification, boolean chatNotification, boolean issueNotification, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sellerQuestionNotification = notificationSettings.sellerQuestionNotification;
        }
        if ((mask & 2) != 0) {
            chatNotification = notificationSettings.chatNotification;
        }
        if ((mask & 4) != 0) {
            issueNotification = notificationSettings.issueNotification;
        }
        // A null source throws NullPointerException here.
        notificationSettings.getClass();
        return new NotificationSettings(sellerQuestionNotification, chatNotification, issueNotification);
    }

    public final boolean component1() {
        return this.sellerQuestionNotification;
    }

    public final boolean component2() {
        return this.chatNotification;
    }

    public final boolean component3() {
        return this.issueNotification;
    }

    public final NotificationSettings copy(boolean sellerQuestionNotification, boolean chatNotification, boolean issueNotification) {
        return new NotificationSettings(sellerQuestionNotification, chatNotification, issueNotification);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationSettings)) {
            return false;
        }
        NotificationSettings notificationSettings = (NotificationSettings) other;
        // All three switches must match; the first mismatch ends the comparison early.
        return this.sellerQuestionNotification == notificationSettings.sellerQuestionNotification && this.chatNotification == notificationSettings.chatNotification && this.issueNotification == notificationSettings.issueNotification;
    }

    public final boolean getChatNotification() {
        return this.chatNotification;
    }

    public final boolean getIssueNotification() {
        return this.issueNotification;
    }

    public final boolean getSellerQuestionNotification() {
        return this.sellerQuestionNotification;
    }

    @Override
    public final int hashCode() {
        // The seller-question hash is multiplied by 31 and passed, together with the factor 31 and
        // the chat flag, to HashCombiner.combine. The issue flag's hash is then added to that
        // result.
        return Boolean.hashCode(this.issueNotification) + HashCombiner.combine(Boolean.hashCode(this.sellerQuestionNotification) * 31, 31, this.chatNotification);
    }

    // True when either seller question or chat notifications are enabled; issue notifications are not considered.
    public final boolean hasSellerQuestionOrChatNotification() {
        return this.sellerQuestionNotification || this.chatNotification;
    }

    @Override
    public final String toString() {
        boolean sellerQuestionNotification = this.sellerQuestionNotification;
        boolean chatNotification = this.chatNotification;
        boolean issueNotification = this.issueNotification;
        // ToStringHelper.begin receives three labels and the first two flags. ModelStrings.finish
        // then appends the issue flag and the closing parenthesis. The text opens with the label
        // SellerQuestionNotification, not the class name.
        StringBuilder builder = ToStringHelper.begin("SellerQuestionNotification(sellerQuestionNotification=", ", chatNotification=", ", issueNotification=", sellerQuestionNotification, chatNotification);
        return ModelStrings.finish(builder, issueNotification, ")");
    }
}
