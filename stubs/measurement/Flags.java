// Stand-in for the measurement SDK's flags: the service reconnect delay (ms).
package measurement;

public final class Flags {
    public static final Flag reconnectDelay = new Flag(60000L);

    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
