/*
 * Maps an account type code to a label: 0 gives Influencer, and null or any other value gives
 * Customer.
 */
package app.analytics5;

public final class AccountTypeKt {
    public static String accountTypeLabel(Integer num) {
        return (num != null && num.intValue() == 0) ? "Influencer" : "Customer";
    }
}
