/*
 * Shared FormUtils subclass instance, reached through INSTANCE, adding no members.
 */
package videoplayer;

import app.billing.FormUtils;

public final class VideoPlayerSingletonF extends FormUtils {
    public static final VideoPlayerSingletonF INSTANCE = new VideoPlayerSingletonF();
}
