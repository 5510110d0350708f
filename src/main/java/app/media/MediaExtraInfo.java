package app.media;

import androidx.datastore.preferences.protobuf.F;

public final class MediaExtraInfo {
    public String orientation;
    public int width;
    public int height;
    public long duration;

    @Override
    public final String toString() {
        return F.r(new StringBuilder("MediaExtraInfo{videoThumbnail='null', width=").append(this.width).append(", height=")
                .append(this.height).append(", duration=").append(this.duration).append(", orientation='"), this.orientation, "'}");
    }
}
