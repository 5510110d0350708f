package app.camera.recording;

import android.net.Uri;

/**
 * The camera screen's capture callbacks: a failed or finished capture, and the recording timer.
 */
public interface Marker {
    void onCaptureError(Throwable error);

    void onCapturedSuccess(Uri uri);

    void onTimer(long millis);
}
