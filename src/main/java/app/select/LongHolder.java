/*
 * Wraps one long value in an immutable final field.
 */
package app.select;

public final class LongHolder {
    public final long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
