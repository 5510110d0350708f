/*
 * Bitmap sprite carrying a name, sized to twice its fit inside an initial box. The constructor
 * sets scale and records the bitmap outline in local pixels, which Sprite.draw maps through the
 * matrix for the selection outline; content drawing is skipped once the bitmap is recycled.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import model.ImageTransform;

public final class DoubleScaledBitmapSprite extends Sprite {
    public String name;
    public Bitmap bitmap;

    public DoubleScaledBitmapSprite(ImageTransform transform, Bitmap bitmap, String name, int unitWidth, int unitHeight, int initialWidth, int initialHeight) {
        super(transform, unitWidth, unitHeight);
        this.name = name;
        this.bitmap = bitmap;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // The smaller ratio keeps both sides inside the box: a 400x200 bitmap in a 100x100 box
        // gives min(0.25, 0.5) = 0.25, doubled to 0.5.
        this.scale = 2.0f * Math.min((initialWidth * 1.0f) / bitmapWidth, (initialHeight * 1.0f) / bitmapHeight);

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
