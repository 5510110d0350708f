/*
 * Bitmap sprite carrying a name and key, sized against two boxes. The constructor passes a
 * bitmap-to-initial-box ratio to the transform's setInitialScale, sets its own scale so the bitmap
 * fits the unit box, and records the bitmap outline as corners for the selection outline.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import model.Transform;

public final class ScaledBitmapSprite extends Sprite {
    public final String name;
    public Bitmap bitmap;
    public final String key;

    public ScaledBitmapSprite(Transform transform, Bitmap bitmap, String name, int unitWidth, int unitHeight, int initialWidth, int initialHeight, String key) {
        super(transform, unitWidth, unitHeight);
        this.name = name;
        this.bitmap = bitmap;
        this.key = key;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // Larger bitmap-to-initial ratio: a 400x200 bitmap with a 100x100 initial box gives max(4,
        // 2) = 4.
        transform.setInitialScale(Math.max((bitmapWidth * 1.0f) / initialWidth, (bitmapHeight * 1.0f) / initialHeight));

        // Smaller unit-to-bitmap ratio so both sides fit: 400x200 into a 200x200 unit box gives
        // min(0.5, 1) = 0.5.
        this.scale = Math.min((unitWidth * 1.0f) / bitmapWidth, (unitHeight * 1.0f) / bitmapHeight);

        this.corners[0] = 0;
        this.corners[1] = 0;
        this.corners[2] = bitmapWidth;
        this.corners[3] = 0;
        this.corners[4] = bitmapWidth;
        this.corners[5] = bitmapHeight;
        this.corners[6] = 0;
        this.corners[7] = bitmapHeight;
        this.corners[8] = 0;

    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        if (!this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, this.matrix, paint);
        }
    }

    @Override
    public final int getContentHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final int getContentWidth() {
        return this.bitmap.getWidth();
    }
}
