/*
 * Runs a CropImageLoader callback once, on the first global layout of a CSCropView.
 */
package app.crop2;

import android.view.ViewTreeObserver;

import com.rallemex.library.crop.view.CSCropView;
import com.rallemex.library.crop.view.CropImageLoader;

public final class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CSCropView cropView;
    public final CropImageLoader callback;

    public CropLayoutListener(CSCropView cropView, CropImageLoader callback) {
        this.cropView = cropView;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before the callback, so layouts the callback causes don't run it
        // again.
        cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback.invoke();
    }
}
