/*
 * Backs five lazy callbacks for the where-to-go fragment, chosen by the int selector. Selector 0
 * passes the READ_CONTACTS permission name to the address select launcher. Selector 1 records the
 * Address checkout step and then forwards the go-on click to the view model. Selector 2 joins the
 * analytics adapter and the summary adapter into one ConcatAdapter. Selector 3 returns a linear
 * layout manager, and any other value returns a divider decoration using the grid divider
 * drawable.
 */
package app.address;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment;
import com.rallemex.shared.managers.model.SegmentCheckoutStep;

import androidx.recyclerview.widget.ConcatAdapter;

import app.checkout.summary.SummaryAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui3.RecyclerViewExtensionsKt;

public final class WhereToGoSingleFragmentAction implements Function0 {

    // selects which of the merged callback bodies runs
    public final int classId;
    public final WhereToGoSingleFragment fragment;

    public WhereToGoSingleFragmentAction(WhereToGoSingleFragment whereToGoSingleFragment, int classId) {
        this.classId = classId;
        this.fragment = whereToGoSingleFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        WhereToGoSingleFragment fragment = this.fragment;
        switch (classId) {
            case 0:
                fragment.addressSelectLauncher.a("android.permission.READ_CONTACTS");
                return unit;
            case 1: {
                // The Address checkout step is tracked before the screen goes on.
                fragment.getCheckoutViewModel().trackCheckoutStep(SegmentCheckoutStep.Address);
                fragment.getWhereToGoViewModel().onGoOnClicked();
                return unit;
            }
            case 2: {
                // ConcatAdapter shows its adapters in array order, so getAnalytics rows come
                // before summary rows. The lazy value must be a SummaryAdapter or the cast throws
                // ClassCastException.
                androidx.recyclerview.widget.C[] adapterList = {fragment.getAnalytics(), (SummaryAdapter) fragment.bottomSheetLazy.getValue()};
                return new ConcatAdapter(adapterList);
            }
            case 3: {
                return RecyclerViewExtensionsKt.linearLayoutManager(fragment, false, 1, null);
            }
            default: {
                return RecyclerViewExtensionsKt.dividerDecoration(this.fragment, 0, R.drawable.divider_grid_3, null, false, null, 0, 61, null);
            }
        }
    }
}
