/*
 * Adds horizontal gaps between RecyclerView items. The first item gets half the spacing on its
 * right, the last gets half on its left, and middle items get a half on each side.
 */
package app.additionalproduct;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context, int spacing) {
        // Converts dp to pixels and truncates. For example, 10 dp at density 2.625 gives 26.25,
        // which is stored as 26, or 13 px per side.
        this.spacing = (int) (spacing * context.getResources().getDisplayMetrics().density);
    }

    @Override // RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last-item test runs first, so a list with one item gets only a left half.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.left = this.spacing / 2;
        } else if (parent.getChildAdapterPosition(view) == 0) {
            outRect.right = this.spacing / 2;
        } else {
            int i = this.spacing;
            outRect.right = i / 2;
            outRect.left = i / 2;
        }
    }
}
