/*
 * Callback for a first action and for a move between two positions, whose boolean result goes back
 * to the caller.
 */
package app.touch;

public interface StepCallback {
    void onFirstAction();

    boolean onRangeChanged(int fromPosition, int toPosition);
}
