/*
 * Interface for receiving a transform matrix, a crop animation update and a wrap-to-bounds zoom.
 */
package app.crop2;

import android.graphics.Matrix;

import app.crop.CropAnimation;
import app.crop.CropZoomAnimation;

public interface CropController {
    void setMatrix(Matrix matrix);

    void updateCropState(CropAnimation crop);

    void setImageToWrapCropBounds(CropZoomAnimation zoom);
}
