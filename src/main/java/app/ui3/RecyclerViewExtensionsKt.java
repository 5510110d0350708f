package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * The recycler helpers the screens' lazy providers call: layout managers and item decorations
 * made for an owner (a fragment or sheet, a view holder, a view or a context), and the setup of a
 * list. The methods ending in $default take Kotlin's default-argument mask: a set bit i means
 * argument i was left out and takes its default (horizontal false, span count 2, no drawable,
 * spacing, view types or colour, the last row without divider).
 */
public final class RecyclerViewExtensionsKt {

    private RecyclerViewExtensionsKt() {
    }

    /** The context of a fragment, view holder, view or context owner. */
    static Context contextOf(Object owner) {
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
        throw new IllegalArgumentException("No context for " + owner);
    }

    // ---- layout managers ----

    public static LinearLayoutManager createLinearLayoutManager(Object owner, boolean horizontal) {
        return new LinearLayoutManager(contextOf(owner),
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
    }

    public static LinearLayoutManager createLinearLayoutManager$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager(owner, (mask & 1) == 0 && horizontal);
    }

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

    public static LinearLayoutManager bindRecycler$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static LinearLayoutManager createFor(Object owner, boolean horizontal, int mask, Object marker) {
        return createLinearLayoutManager$default(owner, horizontal, mask, marker);
    }

    public static GridLayoutManager createGridLayoutManager(Object owner, boolean horizontal, int spanCount) {
        return new GridLayoutManager(contextOf(owner), spanCount,
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
    }

    public static GridLayoutManager createGridLayoutManager(Object owner, boolean horizontal, int spanCount, int mask, Object marker) {
        return createGridLayoutManager(owner, (mask & 1) == 0 && horizontal, (mask & 2) == 0 ? spanCount : 2);
    }

    public static GridLayoutManager createGridLayoutManager(Object owner, boolean horizontal, int mask, Object marker) {
        return createGridLayoutManager(owner, (mask & 1) == 0 && horizontal, 2);
    }

    public static GridLayoutManager createGridLayoutManager$default(Object owner, boolean horizontal, int mask, Object marker) {
        return createGridLayoutManager(owner, horizontal, mask, marker);
    }

    public static GridLayoutManager gridLayoutManager(Object owner, boolean horizontal, int spanCount, int mask, Object marker) {
        return createGridLayoutManager(owner, horizontal, spanCount, mask, marker);
    }

    // ---- decorations ----

    /**
     * A divider (the drawable, else a 1px line of the colour) and/or a spacing (a dimension) under
     * each row whose view type is listed (every row without a list); the last row gets them only
     * with showLast. inset moves the divider in from the start edge.
     */
    public static RecyclerView.ItemDecoration createDividerDecoration(Object owner, int inset, int drawableRes,
                                                                     Integer spacingRes, boolean showLast,
                                                                     Integer[] viewTypes, int colorRes) {
        Context context = contextOf(owner);
        Drawable divider = null;
        if (drawableRes != 0) {
            divider = ContextCompat.getDrawable(context, drawableRes);
        } else if (colorRes != 0) {
            divider = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        }
        int spacing = spacingRes != null ? context.getResources().getDimensionPixelSize(spacingRes) : 0;
        Set<Integer> types = viewTypes != null ? new HashSet<>(Arrays.asList(viewTypes)) : null;
        return new DividerDecoration(divider, spacing, inset, showLast, types);
    }

    public static RecyclerView.ItemDecoration createDividerDecoration(Object owner, int inset, int drawableRes,
                                                                     Integer spacingRes, boolean showLast,
                                                                     Integer[] viewTypes, int colorRes, int mask,
                                                                     Object marker) {
        return createDividerDecoration(owner, (mask & 1) == 0 ? inset : 0, (mask & 2) == 0 ? drawableRes : 0,
                (mask & 4) == 0 ? spacingRes : null, (mask & 8) == 0 && showLast,
                (mask & 16) == 0 ? viewTypes : null, (mask & 32) == 0 ? colorRes : 0);
    }

    public static RecyclerView.ItemDecoration createDividerDecoration$default(Object owner, int inset, int drawableRes,
                                                                             Integer spacingRes, boolean showLast,
                                                                             Integer[] viewTypes, int colorRes, int mask,
                                                                             Object marker) {
        return createDividerDecoration(owner, inset, drawableRes, spacingRes, showLast, viewTypes, colorRes, mask, marker);
    }

    /** The form without a colour argument (a view holder's divider). */
    public static RecyclerView.ItemDecoration createDividerDecoration$default(Object owner, int inset, int drawableRes,
                                                                             Integer spacingRes, boolean showLast,
                                                                             Integer[] viewTypes, int mask, Object marker) {
        return createDividerDecoration(owner, inset, drawableRes, spacingRes, showLast, viewTypes, 0, mask | 32, marker);
    }

    public static RecyclerView.ItemDecoration createItemDecoration(Object owner, int inset, int drawableRes,
                                                                  Integer spacingRes, boolean showLast,
                                                                  Integer[] viewTypes, int colorRes, int mask,
                                                                  Object marker) {
        return createDividerDecoration(owner, inset, drawableRes, spacingRes, showLast, viewTypes, colorRes, mask, marker);
    }

    public static RecyclerView.ItemDecoration dividerDecoration(Object owner, int inset, int drawableRes,
                                                               Integer spacingRes, boolean showLast,
                                                               Integer[] viewTypes, int colorRes, int mask,
                                                               Object marker) {
        return createDividerDecoration(owner, inset, drawableRes, spacingRes, showLast, viewTypes, colorRes, mask, marker);
    }

    public static RecyclerView.ItemDecoration gridDivider$default(Object owner, int inset, int drawableRes,
                                                                 Integer spacingRes, boolean showLast,
                                                                 Integer[] viewTypes, int colorRes, int mask,
                                                                 Object marker) {
        return createDividerDecoration(owner, inset, drawableRes, spacingRes, showLast, viewTypes, colorRes, mask, marker);
    }

    public static RecyclerView.ItemDecoration spacingDecoration(Object owner, int inset, int drawableRes,
                                                               Integer spacingRes, boolean showLast,
                                                               Integer[] viewTypes, int colorRes, int mask,
                                                               Object marker) {
        return createDividerDecoration(owner, inset, drawableRes, spacingRes, showLast, viewTypes, colorRes, mask, marker);
    }

    public static RecyclerView.ItemDecoration setupRecyclerView$default(Object owner, int inset, int drawableRes,
                                                                       Integer spacingRes, boolean showLast,
                                                                       Integer[] viewTypes, int colorRes, int mask,
                                                                       Object marker) {
        return createDividerDecoration(owner, inset, drawableRes, spacingRes, showLast, viewTypes, colorRes, mask, marker);
    }

    public static RecyclerView.ItemDecoration listDivider$default(Object owner, boolean showLast, int mask, Object marker) {
        return createDividerDecoration(owner, 0, 0, null, (mask & 1) == 0 && showLast, null, 0);
    }

    // ---- list set-up ----

    public static void setAdapterAndLayoutManager(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter,
                                                  RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Reports, after each scroll, the adapter positions whose rows are wholly visible in a
     * linear list.
     */
    public static final class FullyVisibleScrollListener extends RecyclerView.OnScrollListener {
        private final Function1<Integer, ?> onVisible;

        public FullyVisibleScrollListener(Function1<Integer, ?> onVisible) {
            this.onVisible = onVisible;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            report(recyclerView);
        }

        public void report(RecyclerView recyclerView) {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = manager.findFirstCompletelyVisibleItemPosition();
            int last = manager.findLastCompletelyVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                return;
            }
            for (int position = first; position <= last; position++) {
                onVisible.invoke(position);
            }
        }
    }

    private static final class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Drawable divider;
        private final int spacing;
        private final int inset;
        private final boolean showLast;
        private final Set<Integer> viewTypes;
        private final Rect bounds = new Rect();

        DividerDecoration(Drawable divider, int spacing, int inset, boolean showLast, Set<Integer> viewTypes) {
            this.divider = divider;
            this.spacing = spacing;
            this.inset = inset;
            this.showLast = showLast;
            this.viewTypes = viewTypes;
        }

        private int dividerHeight() {
            if (divider == null) {
                return 0;
            }
            return divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        }

        private boolean applies(View view, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                return false;
            }
            if (!showLast && position == adapter.getItemCount() - 1) {
                return false;
            }
            return viewTypes == null || viewTypes.contains(adapter.getItemViewType(position));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (applies(view, parent)) {
                outRect.set(0, 0, 0, spacing + dividerHeight());
            } else {
                outRect.setEmpty();
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!applies(child, parent)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft() + inset, bottom - dividerHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
                divider.draw(canvas);
            }
        }
    }
}
