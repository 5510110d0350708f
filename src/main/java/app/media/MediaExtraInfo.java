/*
 * A plain holder of a media file's width, height, duration and orientation, with a toString that
 * prints them in a fixed format.
 */
package app.media;

public final class MediaExtraInfo {
    public String orientation;
    public int width;
    public int height;
    public long duration;

    @Override
    public final String toString() {
        // The thumbnail part is fixed text rather than a field, so it always reads 'null'.
        return new StringBuilder("MediaExtraInfo{videoThumbnail='null', width=").append(this.width).append(", height=")
                .append(this.height).append(", duration=").append(this.duration).append(", orientation='").append(this.orientation).append("'}").toString();
    }
}
