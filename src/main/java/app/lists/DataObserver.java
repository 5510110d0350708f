/*
 * Adapter observer that turns RecyclerView change notifications into calls to the abstract
 * refresh(). With kind 0, every range callback and a change in state-restoration policy call
 * refresh directly. With any other kind, range callbacks go through onChanged, which is not final,
 * and a policy change does nothing.
 */
package app.lists;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;

    public abstract void refresh();

    public DataObserver(int kind) {
        this.kind = kind;
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // Position, count and payload are ignored in every branch; only the fact that something
        // changed is used.
        switch (this.kind) {
            case 0:
                refresh();
                return;
            default:
                onChanged();
                return;
        }
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                refresh();
                return;
            default:
                onChanged();
                return;
        }
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                refresh();
                return;
            default:
                onChanged();
                return;
        }
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                refresh();
                return;
            default:
                onChanged();
                return;
        }
    }

    @Override // RecyclerView.AdapterDataObserver
    public void onStateRestorationPolicyChanged() {
        switch (this.kind) {
            case 0:
                refresh();
                return;
            default:
                return;
        }
    }

    /**
     * For kinds other than 0, a subclass override here replaces refresh for all range events. For
     * example, an insert runs onItemRangeInserted, then onChanged, then the override.
     */
    @Override // RecyclerView.AdapterDataObserver
    public void onChanged() {
        refresh();
    }
}
