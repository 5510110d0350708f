/*
 * Creates a new gesture detector for a CSCropView each time it is invoked as a Kotlin Function0,
 * and picks the detector kind from the type given at construction.
 */
package app.crop2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import com.rallemex.library.crop.view.CSCropView;

import app.gesture.ViewGestureListener;

import app.camera.ScaleListener;

import kotlin.jvm.functions.Function0;

public final class CropViewGestureProvider implements Function0 {
    public final int type;
    public final Context context;
    public final CSCropView view;

    public CropViewGestureProvider(Context context, CSCropView view, int type) {
        this.type = type;
        this.context = context;
        this.view = view;
    }

    @Override
    public Object invoke() {
        // Type 0 returns a ScaleGestureDetector with ScaleListener, and every other type returns a
        // GestureDetector with ViewGestureListener. Here the listeners are built with 2 and 3,
        // where CropGestureProvider passes 1 and 2.
        switch (type) {
            case 0: {
                int cornerRadius = CSCropView.cornerRadius;
                return new ScaleGestureDetector(context, new ScaleListener(2, view));
            }

            default: {
                int cornerRadius = CSCropView.cornerRadius;
                ViewGestureListener gestureListener = new ViewGestureListener(3, view);
                return new GestureDetector(context, gestureListener, null, true);
            }
        }
    }
}
