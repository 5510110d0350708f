/*
 * Animates a circular progress ring: a stroked arc, an optional arrowhead and a background disc,
 * all turned together by a whole-drawable rotation. RingState owns the geometry, trims, palette
 * and paints, and the public setters forward into it and call invalidateSelf. One linear
 * ValueAnimator from 0 to 1, repeating forever, drives each frame through updateCurrentColor and
 * applyTransformation before draw delegates to RingState.draw2. On every repeat the final frame is
 * applied and saved as the next cycle's baseline, and the palette advances. start() runs a 666 ms
 * shrink cycle first when an arc is still visible, then switches to 1332 ms cycles.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import helpers.MathUtils;

public class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Single-entry palette used until setColors is called; with one colour getNextColorIndex
     * always gives 0, so the end-of-cycle blend goes from that colour to itself.
     */
    public static final int[] defaultColors = new int[]{-16777216};
    /**
     * Eases the trim growth in the first half of each cycle and the shrink in the second half.
     */
    public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator trimInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public ValueAnimator animator;
    /**
     * Whole-drawable rotation in degrees, applied in draw; unlike RingState.rotation, which is in
     * turns and multiplied by 360 in draw2.
     */
    public float rotation;
    /**
     * Counts the cycles completed since the last animator start: it is reset in onAnimationStart
     * and raised by one on each normal repeat, so the 216° per cycle keeps adding up instead of
     * jumping back.
     */
    public float rotationOffset;
    /**
     * Set by start() while the 666 ms shrink cycle runs; cleared on that cycle's first repeat.
     */
    public boolean restartPending;
    public final RingState state;
    public final Resources resources;

    /**
     * Mutable drawing state shared by the drawable and its animator listeners; trims and rotation
     * are fractions of a full turn.
     */
    public static class RingState {
        public int arrowHeight;
        public int arrowWidth;
        /**
         * A positive value fixes the arc radius at centerRadius plus half the stroke; zero or less
         * lets draw2 fit the ring to the bounds.
         */
        public float centerRadius;
        public int[] colors;
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float strokeWidth;
        /**
         * Baseline captured by storePreviousValues at each cycle boundary; applyTransformation and
         * updateArcs compute every frame from these values, not from the live trims.
         */
        public float previousStartTrim;
        public float previousEndTrim;
        public float previousRotation;
        /**
         * May hold a blend between palette entries, while colors[colorIndex] stays the unblended
         * entry, which is what getCurrentColor returns.
         */
        public int currentColor;
        public int colorIndex;
        public int alpha;
        public float arrowScale;
        public boolean arrowEnabled;
        public final RectF arcBounds = new RectF();
        public final Paint strokePaint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint backgroundPaint = new Paint();
        public Path arrowPath;

        public RingState() {
            startTrim = 0.0f;
            endTrim = 0.0f;
            rotation = 0.0f;
            strokeWidth = 5.0f;
            arrowScale = 1.0f;
            alpha = 255;
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            backgroundPaint.setColor(0);
        }

        /**
         * Builds a triangle arrowWidth by arrowHeight (both scaled by arrowScale) with its apex
         * pointing down, centres it on the ring's rightmost point and drops it by half the stroke,
         * then rotates the canvas to the arc's end angle so the triangle lands there.
         */
        public final void drawArrow(Canvas canvas, float startAngle, float sweepAngle, RectF outerBounds) {
            if (!arrowEnabled) {
                return;
            }
            // Reuses one Path across frames: it is created on first use and reset afterwards.
            if (arrowPath == null) {
                arrowPath = new Path();
                arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                arrowPath.reset();
            }
            float minimum = Math.min(outerBounds.width(), outerBounds.height()) / 2.0f;
            float halfArrowWidth = (arrowWidth * arrowScale) / 2.0f;
            arrowPath.moveTo(0.0f, 0.0f);
            arrowPath.lineTo(arrowWidth * arrowScale, 0.0f);
            arrowPath.lineTo((arrowWidth * arrowScale) / 2.0f, arrowHeight * arrowScale);
            // Example: 40 by 40 bounds centred at (50, 50) with arrowWidth 10 and scale 1 give
            // minimum 20 and an x offset of 65, so the 10-wide base spans 65 to 75, centred on x
            // 70.
            arrowPath.offset(((outerBounds.centerX() + minimum) - halfArrowWidth), outerBounds.centerY() + (strokeWidth / 2.0f));
            arrowPath.close();
            arrowPaint.setColor(currentColor);
            arrowPaint.setAlpha(alpha);
            // save and restore keep the arrow's rotation from affecting later drawing on the
            // canvas.
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, outerBounds.centerX(), outerBounds.centerY());
            canvas.drawPath(arrowPath, arrowPaint);
            canvas.restore();
        }

        /**
         * Draws one frame in the canvas's current orientation: the background disc first, then the
         * arc, then the arrow.
         */
        public final void draw2(Canvas canvas, Rect bounds) {
            RectF arcBounds = this.arcBounds;
            float necessaryOffset = (centerRadius + (strokeWidth / 2.0f));
            // Auto-fit radius is half the smaller side minus the larger of half the arrow width
            // and half the stroke; 100 by 80 bounds with arrow 12, scale 1 and stroke 3 give 40 -
            // 6 = 34.
            if (centerRadius <= 0.0f) {
                necessaryOffset = Math.min(bounds.width(), bounds.height()) / 2.0f - Math.max((arrowWidth * arrowScale) / 2.0f, strokeWidth / 2.0f);
            }
            arcBounds.set(bounds.centerX() - necessaryOffset, bounds.centerY() - necessaryOffset, bounds.centerX() + necessaryOffset, bounds.centerY() + necessaryOffset);
            // Angles are in degrees: startTrim 0.1, endTrim 0.4 and rotation 0.2 give a start of
            // 108° and a sweep of 108°.
            float startAngle = (startTrim + rotation) * 360.0f;
            float sweepAngle = ((endTrim + rotation) * 360.0f) - startAngle;

            strokePaint.setColor(currentColor);
            strokePaint.setAlpha(alpha);
            float inset = strokeWidth / 2.0f;
            // The disc is drawn half a stroke inside the arc's radius so the background fills the
            // inside of the ring; the inset is undone before the arc is drawn.
            arcBounds.inset(inset, inset);
            canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, backgroundPaint);
            float inset2 = -inset;
            arcBounds.inset(inset2, inset2);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, strokePaint);
            drawArrow(canvas, startAngle, sweepAngle, arcBounds);
        }

        public final void setBackgroundColor(int color) { backgroundPaint.setColor(color); }
        public final void setCenterRadius(float radius) { centerRadius = radius; }
        public final void setCurrentColor(int color) { currentColor = color; }
        public final void setColorFilter2(ColorFilter colorFilter) { strokePaint.setColorFilter(colorFilter); }
        /**
         * colors must be non-null and index must lie within it, or the array access throws;
         * setColors therefore needs at least one entry.
         */
        public final void setColorIndex(int index) { colorIndex = index; currentColor = colors[colorIndex]; }
        public final void setColors(int[] paletteColors) { colors = paletteColors; setColorIndex(0); }
        public final void setEndTrim(float end) { endTrim = end; }
        public final void setRotation(float rot) { rotation = rot; }
        public final void setArrowEnabled(boolean show) { if (arrowEnabled != show) { arrowEnabled = show; } }
        public final void setStartTrim(float start) { startTrim = start; }
        public final void setStrokeCap(Paint.Cap strokeCap) { strokePaint.setStrokeCap(strokeCap); }
        public final void setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; strokePaint.setStrokeWidth(strokeWidth); }
        /**
         * Captures the cycle baseline; it is called on each repeat and by start().
         */
        public final void storePreviousValues() { previousStartTrim = startTrim; previousEndTrim = endTrim; previousRotation = rotation; }

        public final int getAlpha2() { return alpha; }
        public final float getArrowHeight() { return arrowHeight; }
        public final float getArrowScale() { return arrowScale; }
        public final float getArrowWidth() { return arrowWidth; }
        public final int getBackgroundColor() { return backgroundPaint.getColor(); }
        public final float getCenterRadius() { return centerRadius; }
        public final int[] getColors() { return colors; }
        public final float getEndTrim() { return endTrim; }
        public final int getNextColor() { return colors[getNextColorIndex()]; }
        /**
         * Wraps around: with three colours, index 2 gives 0.
         */
        public final int getNextColorIndex() { return (colorIndex + 1) % colors.length; }
        public final float getRotation() { return rotation; }
        public final boolean isArrowEnabled() { return arrowEnabled; }
        public final float getStartTrim() { return startTrim; }
        public final int getCurrentColor() { return colors[colorIndex]; }
        public final float getPreviousEndTrim() { return previousEndTrim; }
        public final float getPreviousRotation() { return previousRotation; }
        public final float getPreviousStartTrim() { return previousStartTrim; }
        public final Paint.Cap getStrokeCap() { return strokePaint.getStrokeCap(); }
        public final float getStrokeWidth() { return strokeWidth; }

        public final void advanceColor() { setColorIndex(getNextColorIndex()); }
        /**
         * Clears the live and the baseline trims and rotation alike, so the next cycle grows from
         * zero.
         */
        public final void resetTrims() { previousStartTrim = 0.0f; previousEndTrim = 0.0f; previousRotation = 0.0f; startTrim = 0.0f; endTrim = 0.0f; rotation = 0.0f; }
        public final void setAlpha2(int alpha) { this.alpha = alpha; }
        /**
         * Truncates to whole pixels, so 12.6 becomes 12.
         */
        public final void setArrowDimensions(float width, float height) { arrowWidth = (int) width; arrowHeight = (int) height; }
        public final void setArrowScale(float scale) { if (scale != arrowScale) { arrowScale = scale; } }
    }

    @SuppressLint("RestrictedApi")
    public SpinnerDrawable(Context context) {
        // A null context throws NullPointerException here, before any state is built.
        context.getClass();
        resources = context.getResources();
        state = new RingState();
        state.setColors(defaultColors);
        // This is 2.5 raw pixels until setSize replaces it with a density-scaled width.
        setStrokeWidth(2.5f);
        setupAnimator();
    }

    // Blends each ARGB channel from the start color towards the end color by the given fraction.
    private int interpolateColor(float fraction, int startColor, int endColor) {
        // By operator precedence each term is (start + delta) << shift; red going from 0 to 200 at
        // fraction 0.25 gives 50.
        int startA = startColor >> 24 & 255;
        int startR = startColor >> 16 & 255;
        int startG = startColor >> 8 & 255;
        int startB = startColor & 255;
        return startA + (int) (((endColor >> 24 & 255) - startA) * fraction) << 24
                | startR + (int) (((endColor >> 16 & 255) - startR) * fraction) << 16
                | startG + (int) (((endColor >> 8 & 255) - startG) * fraction) << 8
                | startB + (int) (fraction * ((endColor & 255) - startB));
    }

    private float getRotation() {
        return rotation;
    }

    private void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Inputs are in dp and are multiplied by the display density, so a stroke of 3 at density 2
     * becomes 6 px; the palette also restarts at index 0.
     */
    private void setStrokeDimensions(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        float density = resources.getDisplayMetrics().density;
        state.setStrokeWidth(strokeWidth * density);
        state.setCenterRadius(centerRadius * density);
        state.setColorIndex(0);
        state.setArrowDimensions(arrowWidth * density, arrowHeight * density);
    }

    private void setupAnimator() {
        RingState ringState = state;
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        // On each frame: blend the colour, move the trims and rotation without forcing the final
        // frame, then request a redraw.
        valueAnimatorOfFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                updateCurrentColor(fraction, ringState);
                applyTransformation(fraction, ringState, false);
                invalidateSelf();
            }
        });
        // -1 is ValueAnimator.INFINITE and 1 is RESTART, so each cycle runs from 0 to 1 again and
        // fires onAnimationRepeat.
        valueAnimatorOfFloat.setRepeatCount(-1);
        valueAnimatorOfFloat.setRepeatMode(1);
        valueAnimatorOfFloat.setInterpolator(linearInterpolator);
        valueAnimatorOfFloat.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
                // fraction 1 is skipped by applyTransformation unless forced, so the final frame is
                // applied here before becoming the next cycle's baseline.
                applyTransformation(1.0f, ringState, true);
                // The ending trims become the next cycle's baseline, so the arc continues from
                // where it stopped.
                ringState.storePreviousValues();
                ringState.advanceColor();
                // Leaving the shrink cycle: the animator restarts at the normal 1332 ms duration,
                // and that start fires onAnimationStart, which zeroes rotationOffset; returning
                // skips the increment below.
                if (restartPending) {
                    restartPending = false;
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    ringState.setArrowEnabled(false);
                    return;
                }
                // One more completed cycle, which adds 216° of base drawable rotation to the next
                // one.
                rotationOffset += 1.0f;
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                rotationOffset = 0.0f;
            }
        });
        this.animator = valueAnimatorOfFloat;
    }

    /**
     * The shrink cycle used after start() with a visible arc. The start trim moves towards
     * previousEnd - 0.01 while the end stays fixed. floorTurns is floor(previousRotation / 0.8) + 1:
     * a previous rotation of 0.5 gives 1.0, and 1.7 gives 3.0.
     */
    private void updateArcs(float fraction, RingState ringState) {
        // Repeats the listener's colour blend; the second call gives the same colour because the
        // blend always starts from the palette entry.
        updateCurrentColor(fraction, ringState);
        float floorTurns = (float) (Math.floor(ringState.getPreviousRotation() / 0.8f) + 1.0d);
        float previousStartTrim = ringState.getPreviousStartTrim();
        float previousEndTrim = ringState.getPreviousEndTrim();
        // Example: previous trims 0.2 and 0.6 at fraction 0.5 give startTrim 0.2 + (0.59 - 0.2) ×
        // 0.5 = 0.395, with the end held at 0.6.
        ringState.setStartTrim((((previousEndTrim - 0.01f) - previousStartTrim) * fraction) + previousStartTrim);
        ringState.setEndTrim(previousEndTrim);
        float previousRotation = ringState.getPreviousRotation();
        ringState.setRotation(MathUtils.scaleAndShift(floorTurns, previousRotation, fraction, previousRotation));
    }

    public final void setStrokeCap(Paint.Cap cap) {
        state.setStrokeCap(cap);
        invalidateSelf();
    }

    public final void setStrokeWidth(float width) {
        state.setStrokeWidth(width);
        invalidateSelf();
    }

    public final void setSize(int size) {
        // Size 0 selects the larger ring (radius 11, stroke 3, arrow 12 by 6 dp); any other value
        // selects the smaller one (7.5, 2.5, 10 by 5).
        if (size == 0) {
            setStrokeDimensions(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setStrokeDimensions(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    /**
     * Only the last quarter of a cycle blends towards the next palette colour. At fraction 0.875
     * the blend fraction is 0.5.
     */
    public final void updateCurrentColor(float fraction, RingState ringState) {
        if (fraction > 0.75f) {
            ringState.setCurrentColor(interpolateColor((fraction - 0.75f) / 0.25f, ringState.getCurrentColor(), ringState.getNextColor()));
        } else {
            // Up to three quarters of the cycle, any blend left from an earlier frame is replaced
            // by the plain palette entry.
            ringState.setCurrentColor(ringState.getCurrentColor());
        }
    }

    /**
     * While restartPending is set, frames run the shrink path only. A plain fraction 1 frame
     * is ignored, and the repeat listener supplies it with force true.
     */
    public final void applyTransformation(float fraction, RingState ringState, boolean force) {
        float interpolation;
        float startTrim;
        if (restartPending) {
            updateArcs(fraction, ringState);
            return;
        }
        if (fraction != 1.0f || force) {
            // The ring itself gains 0.21 turn (75.6°) per cycle on top of its baseline rotation.
            float trimRotation = fraction * 0.20999998f;
            // The whole drawable turns 216° per cycle. In the second cycle, rotationOffset 1 at
            // fraction 0.5 gives 324°.
            float drawableRotation = (fraction + rotationOffset) * 216.0f;
            // First half: the start is held at the baseline while the end eases from baseline +
            // 0.01 to baseline + 0.8.
            if (fraction < 0.5f) {
                float previousStartTrim = ringState.getPreviousStartTrim();
                interpolation = (trimInterpolator.getInterpolation(fraction / 0.5f) * 0.79f) + 0.01f + previousStartTrim;
                startTrim = previousStartTrim;
            } else {
                // Second half: the end is held at baseline + 0.79 while the start eases from
                // baseline - 0.01 up to baseline + 0.78, shrinking the arc to 0.01 turn; the
                // forced final frame leaves startTrim at baseline + 0.78, which becomes the next
                // cycle's baseline.
                float heldEndTrim = ringState.getPreviousStartTrim() + 0.79f;
                startTrim = heldEndTrim - (((1.0f - trimInterpolator.getInterpolation((fraction - 0.5f) / 0.5f)) * 0.79f) + 0.01f);
                interpolation = heldEndTrim;
            }
            ringState.setStartTrim(startTrim);
            ringState.setEndTrim(interpolation);
            ringState.setRotation(trimRotation + ringState.getPreviousRotation());
            setRotation(drawableRotation);
        }
    }

    public final boolean isArrowEnabled() {
        return state.isArrowEnabled();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        // Rotating about the exact centre turns the whole ring, and save and restore keep that
        // rotation from reaching other drawing.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        state.draw2(canvas, bounds);
        canvas.restore();
    }

    public final float getArrowHeight() {
        return state.getArrowHeight();
    }

    public final float getArrowScale() {
        return state.getArrowScale();
    }

    public final float getArrowWidth() {
        return state.getArrowWidth();
    }

    @Override
    public final int getAlpha() {
        return state.getAlpha2();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public final int getBackgroundColor() {
        return state.getBackgroundColor();
    }

    public final float getCenterRadius() {
        return state.getCenterRadius();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Returns the palette array itself, as stored by setColors.
     */
    public final int[] getColors() {
        return state.getColors();
    }

    public final float getEndTrim() {
        return state.getEndTrim();
    }

    public final float getTrimRotation() {
        return state.getRotation();
    }

    public final float getStartTrim() {
        return state.getStartTrim();
    }

    public final Paint.Cap getStrokeCap() {
        return state.getStrokeCap();
    }

    public final float getStrokeWidth() {
        return state.getStrokeWidth();
    }

    public final void setArrowDimensions(float width, float height) {
        state.setArrowDimensions(width, height);
        invalidateSelf();
    }

    public final void setArrowEnabled(boolean show) {
        state.setArrowEnabled(show);
        invalidateSelf();
    }

    public final void setArrowScale(float scale) {
        state.setArrowScale(scale);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        state.setAlpha2(alpha);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        state.setColorFilter2(colorFilter);
        invalidateSelf();
    }

    public final void setBackgroundColor(int color) {
        state.setBackgroundColor(color);
        invalidateSelf();
    }

    public final void setCenterRadius(float radius) {
        state.setCenterRadius(radius);
        invalidateSelf();
    }

    /**
     * Needs at least one colour; an empty varargs call makes setColorIndex(0) throw.
     */
    public final void setColors(int... colors) {
        state.setColors(colors);
        state.setColorIndex(0);
        invalidateSelf();
    }

    /**
     * Rotation of the ring in turns, separate from the animated drawable rotation.
     */
    public final void setTrimRotation(float rotation) {
        state.setRotation(rotation);
        invalidateSelf();
    }

    public final void setStartEndTrim(float startTrim, float endTrim) {
        state.setStartTrim(startTrim);
        state.setEndTrim(endTrim);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Animatable
    public final void start() {
        // Cancelling first lets start() be called while the animation is already running; the
        // start that follows fires onAnimationStart, which zeroes rotationOffset.
        animator.cancel();
        RingState ringState = state;
        ringState.storePreviousValues();
        // A visible arc is shrunk from its current trims in a 666 ms cycle rather than jumping
        // back to empty; otherwise the palette and trims reset and normal 1332 ms cycles begin.
        if (ringState.getEndTrim() != ringState.getStartTrim()) {
            restartPending = true;
            animator.setDuration(666L);
            animator.start();
            return;
        }
        ringState.setColorIndex(0);
        ringState.resetTrims();
        animator.setDuration(1332L);
        animator.start();
    }

    @Override // android.graphics.drawable.Animatable
    public final void stop() {
        // Cancels the animator, zeroes the drawable rotation, hides the arrow and resets the
        // palette and trims, then redraws the empty ring.
        animator.cancel();
        setRotation(0.0f);
        RingState ringState = state;
        ringState.setArrowEnabled(false);
        ringState.setColorIndex(0);
        ringState.resetTrims();
        invalidateSelf();
    }
}
