// Stand-in for the measurement SDK's internal logger (its warning/verbose/error/info channels), as
// the app's copied task branches use it: writes to the Android log only.
package measurement;

import android.util.Log;

public class EventLogger {
    public final Channel warning = new Channel(Log.WARN);
    public final Channel warn = warning;
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel error = new Channel(Log.ERROR);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            StringBuilder text = new StringBuilder(message);
            for (Object arg : args) text.append(", ").append(arg);
            Log.println(priority, "FA", text.toString());
        }

        public void logValue(String message, Object value) {
            log(message, value);
        }
    }
}
