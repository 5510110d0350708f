/*
 * Base for adapters that create and bind page items in a PagerView. It reports data changes to two
 * kinds of listener: one directly held DataSetObserver, and any number of PagerDataObservers
 * registered on a DataSetObservable.
 */
package app.paging;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import pager.PagerDataObserver;

public abstract class PagedAdapterBase {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract Object createItem(PagerView container, int position);

    public abstract void bindItem(PagerView container, Object item);

    public abstract int getItemCount();

    public abstract int getItemViewType();

    /**
     * The lock guards only the single observer field that setDataSetObserver swaps, so it is read
     * and called atomically. The registered observers are notified afterwards, outside the lock.
     */
    public final void notifyDataSetChanged() {
        synchronized (this) {
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

    /**
     * Replaces any earlier observer, and passing null stops direct notification.
     */
    public final void setDataSetObserver(DataSetObserver dataSetObserver) {
        synchronized (this) {
            this.observer = dataSetObserver;
            return;
        }
    }

    /**
     * DataSetObservable throws IllegalArgumentException for a null observer, for one already
     * registered, and, on unregister, for one not registered.
     */
    public final void registerObserver(PagerDataObserver dataObserver) {
        this.observable.registerObserver(dataObserver);
    }

    public final void unregisterObserver(PagerDataObserver dataObserver) {
        this.observable.unregisterObserver(dataObserver);
    }

    public abstract boolean isViewFromItem(View view, Object item);
}
