/*
 * An image view that insets its content by half its stroke width on every side and reports
 * failures during size changes instead of throwing them. The padding is computed once in
 * onFinishInflate, so it applies only to inflated views and does not follow later stroke-width
 * changes.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Result;

public class StrokePaddedImageView extends ShapeableImageView {
    public final boolean strokePadding;

    public StrokePaddedImageView(Context context) {
        super(context, null, 0);
        this.strokePadding = true;
    }

    public StrokePaddedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.strokePadding = true;
    }

    private final int getPaddingAsStroke() {
        // Truncates toward zero, so a 5 px stroke gives 2 px.
        return this.strokePadding ? (int) (getStrokeWidth() / 2) : 0;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int start = getPaddingAsStroke();
        int top = getPaddingAsStroke();
        int end = getPaddingAsStroke();
        int bottom = getPaddingAsStroke();
        setPaddingRelative(start, top, end, bottom);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        Throwable error = null;
        // Any Throwable from the superclass, errors included, goes to reporting.ErrorReporter and
        // is not rethrown.
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (Throwable th) {
            error = th;
        }
        reporting.ErrorReporter reporter = reporting.ErrorReporter.getInstance();
        if (error == null) {
            return;
        }
        reporter.report(error);
    }

    public StrokePaddedImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.strokePadding = true;
    }
}
