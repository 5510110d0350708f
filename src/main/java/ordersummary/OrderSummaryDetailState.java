/*
 * Empty interface with no members.
 */
package ordersummary;

public interface OrderSummaryDetailState {
}
