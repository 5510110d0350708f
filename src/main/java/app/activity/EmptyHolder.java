/*
 * Class with no fields or methods; instances hold no state.
 */
package app.activity;

public final class EmptyHolder {
}
