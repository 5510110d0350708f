/*
 * Subclass of BaseSentinel holding one shared instance, built with 23.
 */
package sentinels;

public final class AlternateIntegerSentinel extends BaseSentinel {
    public static final AlternateIntegerSentinel instance = new AlternateIntegerSentinel(23);

    public AlternateIntegerSentinel(int i2) {
        super(i2);
    }
}
