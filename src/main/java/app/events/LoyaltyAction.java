/*
 * Marker interface with no members, implemented here by ChangeSubTypeAction and
 * MoreTransactionsAction.
 */
package app.events;

public interface LoyaltyAction {
}
