/*
 * Abstract base that fixes one timestamp at construction; subclasses cannot change it afterwards.
 */
package app.flow;

public abstract class TimedValue {
    public final long timestamp;

    public TimedValue(long timestamp) {
        this.timestamp = timestamp;
    }
}
