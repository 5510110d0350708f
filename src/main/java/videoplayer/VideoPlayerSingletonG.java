/*
 * Single shared FormUtils subclass instance via INSTANCE; adds no members.
 */
package videoplayer;

import app.billing.FormUtils;

public final class VideoPlayerSingletonG extends FormUtils {
    public static final VideoPlayerSingletonG INSTANCE = new VideoPlayerSingletonG();
}
