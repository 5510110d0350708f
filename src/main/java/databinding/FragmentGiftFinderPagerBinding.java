/*
 * Inflates or wraps the fragment_gift_finder_pager view tree and keeps typed references to ten of
 * its views. Both inflate overloads end in bind, which looks up every id under the root and hands
 * the results to the private constructor. The first lookup that returns null stops binding with a
 * NullPointerException naming that id, so callers never see a partly filled binding. The root must
 * be a CoordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.base.views.CSLineStepView;
import com.google.android.material.appbar.AppBarLayout;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;
import com.seltavel.widget.LockableNestedScrollView;

/**
 * View binding of layout/fragment_gift_finder_pager: the views its screen looks up.
 */
public final class FragmentGiftFinderPagerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final NetworkImageView headerIcon;

    @NonNull
    public final CSLineStepView steps;

    @NonNull
    public final LockableNestedScrollView scroll;

    @NonNull
    public final ViewPager2 pagers;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView next;

    /**
     * Private, so bind is the only way in; it reaches here only after all ten lookups returned
     * non-null, which is what the NonNull marks on the fields rely on.
     */
    private FragmentGiftFinderPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull LinearLayout headerLayout, @NonNull TextView headerTitle, @NonNull NetworkImageView headerIcon, @NonNull CSLineStepView steps, @NonNull LockableNestedScrollView scroll, @NonNull ViewPager2 pagers, @NonNull LinearLayout buttonsLayout, @NonNull TextView back, @NonNull TextView next) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.headerIcon = headerIcon;
        this.steps = steps;
        this.scroll = scroll;
        this.pagers = pagers;
        this.buttonsLayout = buttonsLayout;
        this.back = back;
        this.next = next;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftFinderPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back without layout params from any container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGiftFinderPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed to the inflater so the root's layout params match that
        // parent's type; addView below runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gift_finder_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGiftFinderPagerBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so the failing branch can report exactly the
        // id just tried; lookups run in the order written, so a layout missing both back and next
        // fails naming back.
        int id;
        id = R.id.appbar;
        AppBarLayout appbar = rootView.findViewById(id);
        if (appbar == null) {
            return missing(rootView, id);
        }
        id = R.id.headerLayout;
        LinearLayout headerLayout = rootView.findViewById(id);
        if (headerLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.headerTitle;
        TextView headerTitle = rootView.findViewById(id);
        if (headerTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.headerIcon;
        NetworkImageView headerIcon = rootView.findViewById(id);
        if (headerIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.steps;
        CSLineStepView steps = rootView.findViewById(id);
        if (steps == null) {
            return missing(rootView, id);
        }
        id = R.id.scroll;
        LockableNestedScrollView scroll = rootView.findViewById(id);
        if (scroll == null) {
            return missing(rootView, id);
        }
        id = R.id.pagers;
        ViewPager2 pagers = rootView.findViewById(id);
        if (pagers == null) {
            return missing(rootView, id);
        }
        id = R.id.buttonsLayout;
        LinearLayout buttonsLayout = rootView.findViewById(id);
        if (buttonsLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.back;
        TextView back = rootView.findViewById(id);
        if (back == null) {
            return missing(rootView, id);
        }
        id = R.id.next;
        TextView next = rootView.findViewById(id);
        if (next == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the view passed to bind is not a
        // CoordinatorLayout.
        return new FragmentGiftFinderPagerBinding((CoordinatorLayout) rootView, appbar, headerLayout, headerTitle, headerIcon, steps, scroll, pagers, buttonsLayout, back, next);
    }

    /**
     * Returns the binding type only so it fits in a return statement; it always throws, after
     * resolving the id to its resource name for the message.
     */
    private static FragmentGiftFinderPagerBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
