/*
 * Draws the divider drawable over a RecyclerView, below each attached child except the last. It
 * spans the width inside the horizontal padding.
 */
package app.additionalproduct;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    @Override // RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // The loop stops at childCount - 1, so zero or one child draws nothing. The divider must
        // be non-null by then.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            // A child ending at 200 with bottomMargin 8 and a 2px-tall drawable gets bounds from
            // 208 to 210.
            this.divider.setBounds(left, top, right, this.divider.getIntrinsicHeight() + top);
            this.divider.draw(canvas);
        }
    }
}
