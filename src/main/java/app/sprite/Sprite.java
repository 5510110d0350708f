/*
 * Base for selectable items placed in a unit space, where transform.x and transform.y are
 * fractions of unitWidth and unitHeight. Subclasses supply content size and drawing; updateMatrix
 * combines position, the subclass scale, and the transform's rotation and zoom about the content
 * centre. draw rebuilds that matrix first, so content, outline and handles share the current
 * transform.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import model.Transform;

public abstract class Sprite {
    /**
     * Outline as x,y pairs in content pixels, with top-left, top-right, bottom-right and
     * bottom-left in indices 0 to 7; draw maps them into transformedCorners.
     */
    public final float[] corners;
    public final float[] transformedCorners;
    public boolean selected;
    public final Transform transform;
    public float scale;
    public final int unitWidth;
    public final int unitHeight;
    public final Matrix matrix;
    public final PointF scratchPointA;
    public final PointF scratchPointB;
    public final PointF scratchPointC;
    public final PointF scratchPointD;
    public Bitmap topLeftHandle;
    public Bitmap bottomRightHandle;
    public Bitmap bottomLeftHandle;
    public Paint outlinePaint;

    public Sprite(Transform transform, int unitWidth, int unitHeight) {
        this.matrix = new Matrix();
        this.corners = new float[10];
        this.transformedCorners = new float[10];
        this.scratchPointA = new PointF();
        this.scratchPointB = new PointF();
        this.scratchPointC = new PointF();
        this.scratchPointD = new PointF();
        this.outlinePaint = new Paint();
        this.transform = transform;
        this.unitWidth = unitWidth;
        this.unitHeight = unitHeight;
    }

    /**
     * Rotation and zoom pivot on this point, so only position, content size and scale matter: x
     * 0.5, unitWidth 1000, width 200 and scale 0.5 give 500 + 50 = 550.
     */
    public final PointF getCenter() {
        float left = this.transform.x * this.unitWidth;
        float top = this.transform.y * this.unitHeight;
        float right = left + (getContentWidth() * this.scale * 0.5f);
        float bottom = top + (getContentHeight() * this.scale * 0.5f);

        return new PointF(right, bottom);
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    public final void draw(Canvas canvas, Paint paint) {
        updateMatrix();
        canvas.save();
        drawContent(canvas, paint);
        if (this.selected) {
            // The outline briefly takes the caller's paint alpha so it fades with the content, and
            // its own alpha is restored afterwards.
            int alpha = this.outlinePaint.getAlpha();
            if (paint != null) {
                this.outlinePaint.setAlpha(paint.getAlpha());
            }
            float[] src = this.corners;
            float[] dst = this.transformedCorners;
            // Mapping through the content matrix keeps the outline on the rotated, zoomed content.
            this.matrix.mapPoints(dst, src);
            canvas.drawLine(dst[0], dst[1], dst[2], dst[3], this.outlinePaint);
            canvas.drawLine(dst[2], dst[3], dst[4], dst[5], this.outlinePaint);
            canvas.drawLine(dst[4], dst[5], dst[6], dst[7], this.outlinePaint);
            canvas.drawLine(dst[6], dst[7], dst[0], dst[1], this.outlinePaint);
            // Handles need all three bitmaps; the top-right corner never gets one.
            if (this.topLeftHandle != null && this.bottomRightHandle != null && this.bottomLeftHandle != null) {
                drawHandle(canvas, this.outlinePaint, this.topLeftHandle, dst[0], dst[1]);
                drawHandle(canvas, this.outlinePaint, this.bottomRightHandle, dst[4], dst[5]);
                drawHandle(canvas, this.outlinePaint, this.bottomLeftHandle, dst[6], dst[7]);
            }
            this.outlinePaint.setAlpha(alpha);
        }
        canvas.restore();
    }

    /**
     * Offsets by half the bitmap size so the handle is centred on (x, y).
     */
    public void drawHandle(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y) {
        canvas.drawBitmap(bitmap, x - (bitmap.getWidth() / 2f), y - (bitmap.getHeight() / 2f), paint);
    }

    public Transform getTransform() {
        return this.transform;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    public abstract int getContentHeight();

    public abstract int getContentWidth();

    public final void moveCenterTo(PointF point) {
        PointF center = getCenter();
        // Pixel offsets become unit fractions: moving the centre 100 px with unitWidth 1000 adds
        // 0.1 to transform.x.
        float dx = ((point.x - center.x) * 1.0f) / this.unitWidth;
        float dy = ((point.y - center.y) * 1.0f) / this.unitHeight;
        this.transform.x += dx;
        this.transform.y += dy;
    }

    public final void updateMatrix() {
        this.matrix.reset();

        float tx = this.transform.x * this.unitWidth;
        float ty = this.transform.y * this.unitHeight;

        float cx = tx + (getContentWidth() * this.scale * 0.5f);
        float cy = ty + (getContentHeight() * this.scale * 0.5f);

        float rot = this.transform.rotation;
        float zoom = this.transform.scale;

        this.transform.getClass();

        // Pre-concatenated calls apply to content points in reverse order: scale by this.scale,
        // translate to the position, rotate about the centre, then zoom about it.
        this.matrix.preScale(zoom, zoom, cx, cy);

        this.matrix.preRotate(rot, cx, cy);
        this.matrix.preTranslate(tx, ty);



        this.matrix.preScale(this.scale, this.scale);
    }
}
