/*
 * Nine shared instances, each built with 23; this class adds no fields, so nothing here tells them
 * apart but object identity.
 */
package sentinels;

public final class GroupSentinel extends BaseGroupSentinel {
    /**
     * Static finals are created once, when the class is initialized, in declaration order.
     */
    public static final GroupSentinel first = new GroupSentinel(23);
    public static final GroupSentinel second = new GroupSentinel(23);
    public static final GroupSentinel third = new GroupSentinel(23);
    public static final GroupSentinel fourth = new GroupSentinel(23);
    public static final GroupSentinel fifth = new GroupSentinel(23);
    public static final GroupSentinel sixth = new GroupSentinel(23);
    public static final GroupSentinel seventh = new GroupSentinel(23);
    public static final GroupSentinel eighth = new GroupSentinel(23);
    public static final GroupSentinel ninth = new GroupSentinel(23);

    public GroupSentinel(int i2) {
        super(i2);
    }
}
