/*
 * Abstract class with no members, usable only as a common supertype.
 */
package app.coupons2;

public abstract class UiState {
}
