/*
 * Starts paging while a RecyclerView scrolls. It compares the adapter's item count with the count
 * stored after the last load. When fewer than 16 items remain past the first visible position, it
 * marks a load as running, counts it and posts a UiRunnable to the view.
 */
package app.additionalproduct;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions2.UiRunnable;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public boolean loading;
    public final LinearLayoutManager layoutManager;
    public int previousTotal = 0;
    public int loadCount = 0;

    public EndlessScrollListener(LinearLayoutManager manager) {
        this.loading = true;
        this.layoutManager = manager;
    }

    public abstract void onLoadMore(int nextPage);

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        int firstVisibleItem;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int visibleItemCount = linearLayoutManager.getItemCount();
        if (linearLayoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) linearLayoutManager).findFirstVisibleItemPosition();
        } else {
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        }
        // A shrinking count resets the stored total and loadCount. A count of zero reopens the
        // loading state until items arrive.
        if (visibleItemCount < this.previousTotal) {
            this.loadCount = 0;
            this.previousTotal = visibleItemCount;
            if (visibleItemCount == 0) {
                this.loading = true;
            }
        }
        // Loading ends only when the count grows by at least two. For example, previousTotal 20
        // and a new count of 40 clear loading and store 40.
        if (this.loading && visibleItemCount > this.previousTotal + 1) {
            this.loading = false;
            this.previousTotal = visibleItemCount;
        }
        // With 40 items and first visible position 25, 25 + 16 = 41 > 40, so a load starts. It
        // then waits for the count to grow again.
        if (!this.loading && firstVisibleItem + 16 > visibleItemCount) {
            this.loading = true;
            this.loadCount++;
            view.post(new UiRunnable(20, this));
        }
    }
}
