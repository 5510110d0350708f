/*
 * Four shared instances, all built with 23; this class adds no fields to tell them apart.
 */
package sentinels;

public final class SetSentinel extends BaseSetSentinel {
    public static final SetSentinel first = new SetSentinel(23);
    public static final SetSentinel second = new SetSentinel(23);
    public static final SetSentinel third = new SetSentinel(23);
    public static final SetSentinel fourth = new SetSentinel(23);

    public SetSentinel(int i2) {
        super(i2);
    }
}
