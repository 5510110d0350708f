/*
 * A single shared instance plus a static enabled flag, which stays false until set.
 */
package app.events2;

public final class Settings2 {
    public static final Settings2 instance = new Settings2();
    public static boolean enabled;
}
