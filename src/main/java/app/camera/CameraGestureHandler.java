package app.camera;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.view.PreviewView;

import app.animation.SpringConfig;
import app.animation.SpringMotion;
import app.animation.ViewProperty;

import callbacks.ArgCallback;
import callbacks.Callback;

import com.rallemex.library.camera.TapGestureListener;

public final class CameraGestureHandler {
    public final View focusView;
    public final GestureDetector gestureDetector;
    public final PreviewView previewView;
    public final ScaleGestureDetector scaleDetector;

    /**
     * Pinches go to the scale detector and taps to the gesture detector, and both detectors use
     * the preview's context.
     */
    public CameraGestureHandler(PreviewView previewView, View view, ArgCallback argCallback, Callback callback, ArgCallback argCallback2) {
        this.previewView = previewView;
        this.focusView = view;
        this.scaleDetector = new ScaleGestureDetector(previewView.getContext(), new ScaleListener(0, argCallback2));
        this.gestureDetector = new GestureDetector(previewView.getContext(), new TapGestureListener(this, argCallback, callback));
    }

    public final SpringMotion createSpring(ViewProperty viewProperty, float f) {
        SpringMotion springMotion = new SpringMotion(this.focusView, viewProperty, 0);
        // The config, pending position and end flag are reset before the new config is attached.
        springMotion.config = null;
        springMotion.pendingPosition = Float.MAX_VALUE;
        springMotion.endRequested = false;
        springMotion.config = new SpringConfig(f);
        // A damping ratio of 0.35 is below 1, so the spring overshoots and bounces before it
        // settles. A stiffness of 800 keeps the motion quick.
        springMotion.config.setStiffness(800.0f);
        springMotion.config.setDampingRatio(0.35f);
        return springMotion;
    }
}
