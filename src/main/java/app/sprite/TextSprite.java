/*
 * Sprite that renders its TextTransform's multi-line text into a padded bitmap and draws it like
 * any bitmap sprite. rebuildTextBitmap measures every line, sizes and paints a new bitmap, resets
 * scale to 1 and the corners, then caps the transform's scale so the bitmap height times that
 * scale stays within unitWidth, rebuilding with the centre kept when the cap lowers it. The bitmap
 * reflects text, style and scale only as of the last rebuild.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import model.TextTransform;
import model.Transform;

public final class TextSprite extends Sprite {
    public final TextPaint textPaint;
    public Bitmap textBitmap;
    /**
     * When set, the next rebuild resets the style's textSizeRatio to 0.096 and clears the flag.
     */
    public boolean fontScaleDirty;

    public TextSprite(TextTransform transform, int unitWidth, int unitHeight) {
        super(transform, unitWidth, unitHeight);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, giving smoothed glyph edges.
        this.textPaint = new TextPaint(1);
        rebuildTextBitmap(false);
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        if (this.textBitmap != null) {
            canvas.drawBitmap(this.textBitmap, this.matrix, paint);
        }
    }

    @Override
    public final int getContentHeight() {
        if (this.textBitmap != null) {
            return this.textBitmap.getHeight();
        }
        return 0;
    }

    @Override
    public final Transform getTransform() {
        return (TextTransform) this.transform;
    }

    @Override
    public final int getContentWidth() {
        if (this.textBitmap != null) {
            return this.textBitmap.getWidth();
        }
        return 0;
    }

    public final void rebuildTextBitmap(boolean keepCenter) {
        boolean fontScaleDirty = this.fontScaleDirty;

        if (fontScaleDirty) {
            TextTransform textTransform = (TextTransform) this.transform;
            textTransform.style.textSizeRatio = 0.096f;
            this.fontScaleDirty = false;
        }

        // The centre is read before the bitmap changes, because getCenter depends on the content
        // size; keepCenter moves the new bitmap back onto it.
        PointF center = getCenter();
        this.textBitmap = null;
        TextTransform text = (TextTransform) this.transform;
        Paint.Style style = Paint.Style.FILL;
        TextPaint textPaint = this.textPaint;
        textPaint.setStyle(style);
        // Scale 1, unitWidth 1000 and ratio 0.096 give a 96 px font.
        float fontScale = text.scale * this.unitWidth * text.style.textSizeRatio;
        textPaint.setTextSize(fontScale);
        int color = text.style.color;
        textPaint.setColor(color);
        Typeface typeface = text.style.typeface;
        textPaint.setTypeface(typeface);
        String[] split = text.text.split("\n");
        int maxWidth = 0;
        int maxHeight = 0;
        Rect rect = new Rect();
        int length = split.length;
        int i = 0;
        while (i < length) {
            String line = split[i];
            int lineLength = line.length();
            textPaint.getTextBounds(line, 0, lineLength, rect);
            int width = rect.width();
            maxWidth = Math.max(maxWidth, width);
            int height = rect.height();
            maxHeight = Math.max(maxHeight, height);
            i++;
        }
        // bitmapWidth holds a margin of unitHeight times 0.02, 20 px for unitHeight 1000, padding
        // both sides and each line.
        float bitmapWidth = this.unitHeight * 0.02f;
        // Zero-width bounds, as for empty text, fall back to 13% of unitWidth; otherwise the
        // padded width is held to twice unitWidth, so 2100 px of text with unitWidth 1000 and
        // margin 20 shrinks to 1960.
        if (maxWidth <= 0) {
            maxWidth = (int)(this.unitWidth * 0.13f);
        } else {
            float totalWidth = (2f * bitmapWidth) + maxWidth;
            float limit = this.unitWidth * 2;
            if (totalWidth > limit) {
                maxWidth = (int) (limit - bitmapWidth * 2f);
            }
        }
        int bitmapHeight;
        if (maxHeight <= 0) {
            bitmapHeight = (int)(this.unitWidth * 0.13f);
        } else {
            // Three 50 px lines with margin 20 give 3*50 + 3*20 = 210, and 230 once the margin
            // below is added.
            bitmapHeight = (int)((split.length * maxHeight) + bitmapWidth * split.length);
        }
        int finalBitmapWidth = (int) (maxWidth + (2f * bitmapWidth));
        int finalBitmapHeight = (int) (bitmapHeight + bitmapWidth);

        Bitmap bitmap = Bitmap.createBitmap(finalBitmapWidth, finalBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int y = 0;
        for (int lineIndex = 0; lineIndex < split.length; lineIndex++) {
            Rect tempRect = new Rect();
            String s = split[lineIndex];
            int sLength = s.length();
            textPaint.getTextBounds(s, 0, sLength, tempRect);
            int canvasWidth = canvas.getWidth() / 2;
            int half = tempRect.width() / 2;
            // Centres each line horizontally, shifted left by half a margin.
            int x = (int) (canvasWidth - half - (bitmapWidth / 2f));
            // The first baseline sits one ascent (the absolute bounds top) down, later ones
            // maxHeight further, each plus a margin.
            if (lineIndex == 0) {
                y = y + Math.abs(tempRect.top);
            } else {
                int lastIndex = split.length - 1;
                y = y + maxHeight;
            }
            y = (int) (y + bitmapWidth);
            canvas.drawText(split[lineIndex], x, y, textPaint);
        }
        this.textBitmap = bitmap;

        float bWidth = this.textBitmap.getWidth();
        float bHeight = this.textBitmap.getHeight();
        // Font size already includes transform.scale, so the bitmap is drawn at its pixel size
        // before the matrix zoom.
        this.scale = 1.0f;
        this.corners[0] = 0;
        this.corners[1] = 0;
        this.corners[2] = bWidth;
        this.corners[3] = 0;
        this.corners[4] = bWidth;
        this.corners[5] = bHeight;
        this.corners[6] = 0;
        this.corners[7] = bHeight;
        this.corners[8] = 0;
        this.corners[8] = 0;
        if (keepCenter) {
            moveCenterTo(center);
        }
        // The scale may not exceed the one at which the text height fills the unit width.
        boolean scaleTooLarge = this.unitWidth / bHeight < text.scale;
        if (scaleTooLarge) {
            TextTransform shrunk = (TextTransform) this.transform;
            // With unitWidth 1000 and bHeight 400 the scale is capped at 2.5; a smaller scale
            // means a smaller font, so the bitmap is rebuilt.
            shrunk.scale = this.unitWidth / bHeight;
            shrunk.maxScale = this.unitWidth / bHeight;
            rebuildTextBitmap(true);
        } else {
            TextTransform fitting = (TextTransform) this.transform;
            fitting.maxScale = this.unitWidth / bHeight;
        }
    }

    public TextSprite(TextTransform transform, int unitWidth, int unitHeight, int ignored) {
        super(transform, unitWidth, unitHeight);
        this.textPaint = new TextPaint(1);
        rebuildTextBitmap(false);
    }
}
