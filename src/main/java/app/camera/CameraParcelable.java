package app.camera;

import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * Parcelable subtype whose one extra member is the files it hands back.
 */
public interface CameraParcelable extends Parcelable {

    /** The files of the capture (a picture's or a video's); none for other results. */
    default List<String> getPaths() {
        return Collections.emptyList();
    }
}
