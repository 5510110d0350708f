/*
 * Shared FormUtils subclass instance, exposed as INSTANCE, declaring no members.
 */
package videoplayer;

import app.billing.FormUtils;

public final class VideoPlayerSingletonH extends FormUtils {
    public static final VideoPlayerSingletonH INSTANCE = new VideoPlayerSingletonH();
}
