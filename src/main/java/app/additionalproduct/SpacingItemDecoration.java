package app.additionalproduct;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerItemDecoration;
import recycler.RecyclerState;

public final class SpacingItemDecoration extends RecyclerItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context, int spacing) {
        // Spacing is given in dp and converted to pixels once, truncating; e.g. 16 at density 2.0
        // gives 32 px.
        this.spacing = (int) (spacing * context.getResources().getDisplayMetrics().density);
    }

    @Override // recycler.RecyclerItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        // The last item gets only a left half-gap, the first only a right half-gap, the middle
        // both. A one-item list takes the last-item branch.
        if (RecyclerView.ao(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.left = this.spacing / 2;
        } else if (RecyclerView.ao(view) == 0) {
            outRect.right = this.spacing / 2;
        } else {
            int i = this.spacing;
            outRect.right = i / 2;
            outRect.left = i / 2;
        }
    }
}
