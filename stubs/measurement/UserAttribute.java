// Stand-in for the measurement SDK's user attribute parcel (time set, value, name, origin).
package measurement;

public class UserAttribute {
    public final long timestamp;
    public final Object value;
    public final String name;
    public final String origin;

    public UserAttribute(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
