/*
 * Defers a BrazeUser call on a NotificationSubscriptionType. Id 0 calls BrazeUser.ac and any other
 * id calls BrazeUser.aa, passing the captured enum value and returning the result unchanged.
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;

import kotlin.jvm.functions.Function0;

public final class BrazeSubscriptionCall implements Function0 {
    public final int id;
    public final NotificationSubscriptionType type;

    /**
     * The enum comes first and the id second in the constructor.
     */
    public BrazeSubscriptionCall(NotificationSubscriptionType notificationSubscriptionType, int i) {
        this.id = i;
        this.type = notificationSubscriptionType;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BrazeUser.ac(this.type);
            default:
                return BrazeUser.aa(this.type);
        }
    }
}
