package app.camera;

import android.os.Parcelable;

/**
 * Parcelable subtype with no extra members.
 */
public interface CameraParcelable extends Parcelable {
}
