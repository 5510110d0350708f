/*
 * Updates a camera fragment's recording-time label from a duration fixed when the callback is
 * built. The text and the visibility are both set inside one try block, so a throwable from either
 * step is caught instead of leaving invoke. When the result holds a failure, that throwable goes
 * to ConfigHolder.limiter. invoke returns NoValue.INSTANCE whether or not the update worked.
 */
package app.camera;

import app.camera.recording.ConfigHolder;
import app.core.NoValue;
import app.recording.RecordingSource;
import app.reflect.DelegatedProperty;

import callbacks.Callback;

import com.rallemex.library.camera.CameraXFragment;
import com.google.android.gms.internal.measurement.DZ;

import kotlin.Result;

public final /* synthetic */ class RecordingTimerUpdate implements Callback {
    public final /* synthetic */ CameraXFragment fragment;
    public final /* synthetic */ long durationMillis$inlined;

    public /* synthetic */ RecordingTimerUpdate(RecordingSource recordingSource, CameraXFragment cameraXFragment, long j) {
        this.fragment = cameraXFragment;
        this.durationMillis$inlined = j;
    }

    @Override // callbacks.Callback
    public final Object invoke() {
        NoValue noValue = NoValue.INSTANCE;
        long j = this.durationMillis$inlined;
        CameraXFragment cameraXFragment = this.fragment;
        Object result;
        try {
            DelegatedProperty[] kPropertyArr = CameraXFragment.delegatedProperties;
            cameraXFragment.getBinding().recordingTime.setText(DZ.ax(j));
            // A positive duration shows the label (0 is View.VISIBLE). Zero or a negative value
            // hides it and frees its space (8 is View.GONE). For example, 0 ms hides it and 1500
            // ms shows it.
            cameraXFragment.getBinding().recordingTime.setVisibility(j > 0 ? 0 : 8);
            result = noValue;
        } catch (Throwable th) {
            result = kotlin.B.a(th);
        }
        Throwable failure = Result.a(result);
        if (failure != null) {
            ConfigHolder.limiter.invoke(failure);
        }
        return noValue;
    }
}
