/*
 * Builds a gesture detector for a CSCropImageView each time it is invoked as a no-argument Kotlin
 * Function0, so the detector is made at call time and not in the constructor. The int type fixed
 * at construction picks which kind of detector every invocation returns, and each call makes a new
 * one.
 */
package app.crop2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import com.rallemex.library.crop.view.CSCropImageView;

import app.gesture.ViewGestureListener;

import app.camera.ScaleListener;

import kotlin.jvm.functions.Function0;

public final class CropGestureProvider implements Function0 {
    public final int type;
    public final Context context;
    public final CSCropImageView imageView;

    public CropGestureProvider(Context context, CSCropImageView imageView, int type) {
        this.type = type;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public Object invoke() {
        // Type 0 gives a ScaleGestureDetector driven by ScaleListener; any other value, not only
        // 1, falls to the default and gives a GestureDetector with ViewGestureListener. A null
        // Handler makes GestureDetector use the calling thread's Looper, so invoke on a thread
        // that has one.
        switch (type) {
            case 0: {
                int initialValue = CSCropImageView.INITIAL_VALUE;
                return new ScaleGestureDetector(context, new ScaleListener(1, imageView));
            }

            default: {
                int initialValue = CSCropImageView.INITIAL_VALUE;
                ViewGestureListener viewGestureListener = new ViewGestureListener(2, imageView);
                return new GestureDetector(context, viewGestureListener, null, true);
            }
        }
    }
}
