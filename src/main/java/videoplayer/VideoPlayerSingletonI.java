/*
 * Single FormUtils subclass instance, reached through INSTANCE, with no members.
 */
package videoplayer;

import app.billing.FormUtils;

public final class VideoPlayerSingletonI extends FormUtils {
    public static final VideoPlayerSingletonI INSTANCE = new VideoPlayerSingletonI();
}
