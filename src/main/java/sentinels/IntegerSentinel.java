/*
 * BaseSentinel subclass with one shared instance, built with 23.
 */
package sentinels;

public final class IntegerSentinel extends BaseSentinel {
    public static final IntegerSentinel instance = new IntegerSentinel(23);

    public IntegerSentinel(int i2) {
        super(i2);
    }
}
