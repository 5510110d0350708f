/*
 * Sprite whose content is a bitmap drawn through the sprite matrix, skipped once recycled, with
 * content size taken from the bitmap's pixel size. drawHandle is overridden with an empty body, so
 * selecting this sprite draws no corner handles.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import model.Transform;

public final class BitmapSprite extends Sprite {
    public Bitmap bitmap;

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

    @Override
    public final void drawHandle(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y) {
    }

    public BitmapSprite(Transform transform, int unitWidth, int unitHeight) {
        super(transform, unitWidth, unitHeight);
    }
}
