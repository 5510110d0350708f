/*
 * Immutable holder of one millisecond value, used by CountdownLiveData for its end time and for a
 * remaining time of zero.
 */
package app.alerter;

public final class Millis {
    public final long millis;

    public Millis(long j) {
        this.millis = j;
    }
}
