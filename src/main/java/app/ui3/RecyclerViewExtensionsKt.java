/*
 * Builds RecyclerView layout managers and divider decorations for an owner object, and wires a
 * list to its adapter. Each factory first gets a Context from the owner through contextOf, then
 * hands it to corev2's builders. The many same-shaped methods all lead to
 * createLinearLayoutManager$default, the three-argument createGridLayoutManager or the
 * seven-argument createDividerDecoration, and only these call corev2. Forms taking mask and marker
 * read each mask bit to swap the matching argument for its default before delegating; marker is
 * passed along but never read. FullyVisibleScrollListener stands apart: after scrolls it reports
 * the wholly visible positions to a callback.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * The recycler helpers the screens' lazy providers call under their compiled names: layout managers
 * and divider decorations made for an owner (a fragment or sheet, a view holder, a view or a
 * context), built by com.rallemex.corev2.extension's linearLayoutManager, gridLayoutManager and
 * dividerDecoration, and the set-up of a list. The forms with a mask take Kotlin's default-argument
 * mask: a set bit i means argument i was left out and takes its default (not horizontal; for a
 * divider: vertical, the theme's drawable, no margin, drawn after the last row too, no ignored view
 * types, no tint).
 */
public final class RecyclerViewExtensionsKt {

    /**
     * The constructor is private, so the class cannot be instantiated from outside and serves only
     * its static helpers.
     */
    private RecyclerViewExtensionsKt() {
    }

    /** The context of a fragment, view holder, view or context owner. */
    static Context contextOf(Object owner) {
        // Owner types are tried in this order. A Fragment uses requireContext, which throws when
        // the fragment is not attached, so a call from a detached fragment fails here instead of
        // building anything.
        if (owner instanceof Fragment) {
            return ((Fragment) owner).requireContext();
        }
        if (owner instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) owner).itemView.getContext();
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        if (owner instanceof Context) {
            return (Context) owner;
        }
        // Any other owner type ends here, and so does null, because null fails every instanceof
        // check and prints as "null" in the message.
        throw new IllegalArgumentException("No context for " + owner);
    }

    // ---- layout managers ----

    public static LinearLayoutManager createLinearLayoutManager(Object owner, boolean horizontal) {
        return com.rallemex.corev2.extension.RecyclerViewExtensionsKt.linearLayoutManager(contextOf(owner), horizontal);
    }

    public static LinearLayoutManager createLinearLayoutManager$default(Object owner, boolean horizontal, int mask, Object marker) {
        // Bit 1 set means horizontal was left out, so the result is vertical whatever horizontal
        // holds. Mask 1 with true gives a vertical manager, and mask 0 with true gives a
        // horizontal one.
        return createLinearLayoutManager(owner, (mask & 1) == 0 && horizontal);
    }

    /**
     * This alias and the others down to createFor only forward to
     * createLinearLayoutManager$default, so the mask rules there apply unchanged.
     */
    public static LinearLayoutManager createLayoutManager(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager createLayoutManager$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager createDefaultLayoutManager(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager createDefaultLayout$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager layoutManager(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager linearLayoutManager(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager linearLayoutManager$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    /**
     * It returns a layout manager and does not touch any RecyclerView.
     */
    public static LinearLayoutManager bindRecycler$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager createFor(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static GridLayoutManager createGridLayoutManager(Object owner, boolean horizontal, int spanCount) {
        // The owner becomes a context first, so an unsupported owner throws before any manager is
        // built.
        return com.rallemex.corev2.extension.RecyclerViewExtensionsKt.gridLayoutManager(contextOf(owner), horizontal, spanCount);
    }

    public static GridLayoutManager createGridLayoutManager(Object owner, boolean horizontal, int spanCount, int mask, Object marker) {
        // Bit 1 forces horizontal to false and bit 2 replaces spanCount with 2. Mask 3 with (true,
        // 4) builds a vertical grid of 2 spans, and mask 2 with (true, 4) builds a horizontal grid
        // of 2 spans.
        return createGridLayoutManager(owner, (mask & 1) == 0 && horizontal, (mask & 2) == 0 ? spanCount : 2);
    }

    /** The form with one optional argument is the linear layout manager's, under this name. */
    public static LinearLayoutManager createGridLayoutManager(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    /**
     * Like the four-argument form above, this returns a LinearLayoutManager, not a grid.
     */
    public static LinearLayoutManager createGridLayoutManager$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static GridLayoutManager gridLayoutManager(Object owner, boolean horizontal, int spanCount, int mask, Object marker) {
        // The argument order matches the five-argument createGridLayoutManager, so the mask bits
        // mean the same thing.
        return createGridLayoutManager(owner, horizontal, spanCount, mask, marker);
    }

    // ---- decorations ----

    /**
     * corev2's divider: orientation, divider drawable (-1: the theme's), margin dimension (inset
     * across the list), whether the last row gets one, view types that get none, tint colour (-1:
     * none).
     */
    public static RecyclerView.ItemDecoration createDividerDecoration(Object owner, int orientation, int dividerId,
                                                                     Integer margin, boolean drawLast,
                                                                     Integer[] ignoredItemTypes, int tint) {
        // A null ignoredItemTypes becomes an empty array, so corev2 always receives an array;
        // margin may still be null.
        return com.rallemex.corev2.extension.RecyclerViewExtensionsKt.dividerDecoration(contextOf(owner), orientation,
                dividerId, margin, drawLast, ignoredItemTypes != null ? ignoredItemTypes : new Integer[0], tint);
    }

    public static RecyclerView.ItemDecoration createDividerDecoration(Object owner, int orientation, int dividerId,
                                                                     Integer margin, boolean drawLast,
                                                                     Integer[] ignoredItemTypes, int tint, int mask,
                                                                     Object marker) {
        // Each bit restores one default: 1 sets orientation to VERTICAL, 2 sets dividerId to -1, 4
        // sets margin to null, 8 sets drawLast to true, 16 sets ignoredItemTypes to null and 32
        // sets tint to -1. For example, mask 9 with HORIZONTAL and drawLast false gives a vertical
        // divider drawn after the last row, and the other arguments are kept.
        return createDividerDecoration(owner, (mask & 1) == 0 ? orientation : RecyclerView.VERTICAL,
                (mask & 2) == 0 ? dividerId : -1, (mask & 4) == 0 ? margin : null,
                (mask & 8) != 0 || drawLast, (mask & 16) == 0 ? ignoredItemTypes : null, (mask & 32) == 0 ? tint : -1);
    }

    public static RecyclerView.ItemDecoration createDividerDecoration$default(Object owner, int orientation, int dividerId,
                                                                             Integer margin, boolean drawLast,
                                                                             Integer[] ignoredItemTypes, int tint, int mask,
                                                                             Object marker) {
        // Only the name differs from the masked overload above; arguments and mask bits are
        // handled the same way.
        return createDividerDecoration(owner, orientation, dividerId, margin, drawLast, ignoredItemTypes, tint, mask, marker);
    }

    /** The form without a colour argument (a view holder's divider). */
    public static RecyclerView.ItemDecoration createDividerDecoration$default(Object owner, int orientation, int dividerId,
                                                                             Integer margin, boolean drawLast,
                                                                             Integer[] ignoredItemTypes, int mask, Object marker) {
        // Bit 32 is forced on, so tint resolves to -1 (no tint) whatever the caller's mask holds.
        // The other bits keep their meaning.
        return createDividerDecoration(owner, orientation, dividerId, margin, drawLast, ignoredItemTypes, -1, mask | 32, marker);
    }

    /**
     * This method, dividerDecoration, gridDivider$default, spacingDecoration and
     * setupRecyclerView$default all forward unchanged to the masked createDividerDecoration, so
     * each builds the same divider.
     */
    public static RecyclerView.ItemDecoration createItemDecoration(Object owner, int orientation, int dividerId,
                                                                  Integer margin, boolean drawLast,
                                                                  Integer[] ignoredItemTypes, int tint, int mask,
                                                                  Object marker) {
        return createDividerDecoration(owner, orientation, dividerId, margin, drawLast, ignoredItemTypes, tint, mask, marker);
    }

    public static RecyclerView.ItemDecoration dividerDecoration(Object owner, int orientation, int dividerId,
                                                               Integer margin, boolean drawLast,
                                                               Integer[] ignoredItemTypes, int tint, int mask,
                                                               Object marker) {
        return createDividerDecoration(owner, orientation, dividerId, margin, drawLast, ignoredItemTypes, tint, mask, marker);
    }

    public static RecyclerView.ItemDecoration gridDivider$default(Object owner, int orientation, int dividerId,
                                                                 Integer margin, boolean drawLast,
                                                                 Integer[] ignoredItemTypes, int tint, int mask,
                                                                 Object marker) {
        return createDividerDecoration(owner, orientation, dividerId, margin, drawLast, ignoredItemTypes, tint, mask, marker);
    }

    public static RecyclerView.ItemDecoration spacingDecoration(Object owner, int orientation, int dividerId,
                                                               Integer margin, boolean drawLast,
                                                               Integer[] ignoredItemTypes, int tint, int mask,
                                                               Object marker) {
        return createDividerDecoration(owner, orientation, dividerId, margin, drawLast, ignoredItemTypes, tint, mask, marker);
    }

    /**
     * Only the decoration is returned; no RecyclerView is configured here.
     */
    public static RecyclerView.ItemDecoration setupRecyclerView$default(Object owner, int orientation, int dividerId,
                                                                       Integer margin, boolean drawLast,
                                                                       Integer[] ignoredItemTypes, int tint, int mask,
                                                                       Object marker) {
        return createDividerDecoration(owner, orientation, dividerId, margin, drawLast, ignoredItemTypes, tint, mask, marker);
    }

    public static RecyclerView.ItemDecoration listDivider$default(Object owner, boolean drawLast, int mask, Object marker) {
        // Only drawLast is optional, and bit 1 set makes it true. Everything else is fixed: a
        // vertical divider with the theme's drawable, no margin, no ignored types and no tint.
        return createDividerDecoration(owner, RecyclerView.VERTICAL, -1, null, (mask & 1) != 0 || drawLast, null, -1);
    }

    // ---- list set-up ----

    public static void setAdapterAndLayoutManager(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter,
                                                  RecyclerView.LayoutManager layoutManager) {
        // The layout manager is set first, then the adapter; each replaces whatever the
        // RecyclerView held before.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        // This jumps to the first row at once, without a smooth scroll.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Reports, after each scroll, the adapter positions whose rows are wholly visible in a
     * linear list.
     */
    public static final class FullyVisibleScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Called once for each wholly visible adapter position; its return value is ignored.
         */
        private final Function1<Integer, ?> onVisible;

        public FullyVisibleScrollListener(Function1<Integer, ?> onVisible) {
            this.onVisible = onVisible;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // RecyclerView also calls onScrolled with dx and dy of zero after a layout, so the
            // same positions can be reported many times.
            report(recyclerView);
        }

        /**
         * It is public, so it can also be called directly to report the rows on screen without
         * waiting for a scroll.
         */
        public void report(RecyclerView recyclerView) {
            // GridLayoutManager extends LinearLayoutManager and passes this check. Any other
            // layout manager, or none, reports nothing.
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = manager.findFirstCompletelyVisibleItemPosition();
            int last = manager.findLastCompletelyVisibleItemPosition();
            // Either end is NO_POSITION when no row fits wholly on screen or the list is empty,
            // and then nothing is reported.
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                return;
            }
            // The range is inclusive and ascending: first 3 and last 6 report 3, 4, 5 and 6.
            for (int position = first; position <= last; position++) {
                onVisible.invoke(position);
            }
        }
    }
}
