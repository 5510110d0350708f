package app.additionalproduct;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerItemDecoration;
import recycler.RecyclerLayoutParams;
import recycler.RecyclerState;

/**
 * Draws a divider over the list after each child. divider must be assigned before the first draw
 * pass.
 */
public final class DividerItemDecoration extends RecyclerItemDecoration {
    public Drawable divider;

    @Override // recycler.RecyclerItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerState state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Stops one short of the child count, so nothing is drawn after the last attached child;
        // with zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerLayoutParams params = (RecyclerLayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, not at its bottom edge.
            int top = child.getBottom() + params.bottomMargin;
            this.divider.setBounds(left, top, right, this.divider.getIntrinsicHeight() + top);
            this.divider.draw(canvas);
        }
    }
}
