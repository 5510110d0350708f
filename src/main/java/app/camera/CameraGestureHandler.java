package app.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

import androidx.camera.core.FocusMeteringAction;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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
    public CameraGestureHandler(PreviewView previewView, View view, Function1<? super FocusMeteringAction, Unit> argCallback, Function0<Unit> callback, Function1<? super Float, Unit> argCallback2) {
        this.previewView = previewView;
        this.focusView = view;
        this.scaleDetector = new ScaleGestureDetector(previewView.getContext(), new ScaleListener(0, argCallback2));
        this.gestureDetector = new GestureDetector(previewView.getContext(), new TapGestureListener(this, argCallback, callback));
    }

    /**
     * Without a focus view of its own, the handler puts one on the preview: an invisible square
     * of 64dp that the focus ring is drawn on.
     */
    public CameraGestureHandler(PreviewView previewView, Function1<? super FocusMeteringAction, Unit> argCallback, Function0<Unit> callback, Function1<? super Float, Unit> argCallback2) {
        this(previewView, createFocusView(previewView), argCallback, callback, argCallback2);
    }

    private static View createFocusView(PreviewView previewView) {
        View view = new View(previewView.getContext());
        int size = Math.round(64 * previewView.getResources().getDisplayMetrics().density);
        view.setVisibility(View.INVISIBLE);
        previewView.addView(view, new FrameLayout.LayoutParams(size, size));
        return view;
    }

    /** The view whose touches drive focus, zoom and the lens switch. */
    public final View getView() {
        return previewView;
    }

    /** Pinches go to the scale detector and taps to the gesture detector; every touch is consumed. */
    public final boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public final SpringAnimation createSpring(DynamicAnimation.ViewProperty viewProperty, float f) {
        SpringAnimation springMotion = new SpringAnimation(this.focusView, viewProperty);
        // A new spring with final position f replaces the default one.
        springMotion.setSpring(new SpringForce(f));
        // A damping ratio of 0.35 is below 1, so the spring overshoots and bounces before it
        // settles. A stiffness of 800 keeps the motion quick.
        springMotion.getSpring().setStiffness(800.0f);
        springMotion.getSpring().setDampingRatio(0.35f);
        return springMotion;
    }
}
