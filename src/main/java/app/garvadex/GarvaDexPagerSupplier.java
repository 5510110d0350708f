/*
 * Zero-argument callback bound to a GarvaDexPagerFragment, with kind choosing the action. Kind 0
 * returns a new SkipMenuProvider that wraps a kind-3 instance of this same class. Kinds 1, 2 and 3
 * write PagerBackAction, PagerNextAction or PagerSkipAction into the pager view model's
 * mutableLoading and return Unit. A kind-3 instance therefore publishes the skip action whenever
 * it is invoked.
 */
package app.garvadex;

import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerFragment;
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel;

import kotlin.jvm.functions.Function0;

import lang.Unit;

import reflect.KProperty;

public final class GarvaDexPagerSupplier implements Function0 {

    public final int kind;

    public final GarvaDexPagerFragment fragment;

    public GarvaDexPagerSupplier(GarvaDexPagerFragment garvaDexPagerFragment, int i) {
        this.kind = i;
        this.fragment = garvaDexPagerFragment;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        GarvaDexPagerFragment garvaDexPagerFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                KProperty[] kPropertyArr = GarvaDexPagerFragment.propertyDelegates;
                // The wrapped kind-3 supplier sets PagerSkipAction each time it is invoked;
                // building the provider publishes nothing itself.
                return new SkipMenuProvider(new GarvaDexPagerSupplier(garvaDexPagerFragment, 3));
            case 1:
                KProperty[] kPropertyArr2 = GarvaDexPagerFragment.propertyDelegates;
                GarvaDexPagerViewModel viewModel = garvaDexPagerFragment.getViewModel();
                PagerBackAction backAction = PagerBackAction.INSTANCE;
                viewModel.mutableLoading.setValue(backAction);
                return unit;
            case 2:
                KProperty[] kPropertyArr3 = GarvaDexPagerFragment.propertyDelegates;
                GarvaDexPagerViewModel viewModel2 = garvaDexPagerFragment.getViewModel();
                PagerNextAction nextAction = PagerNextAction.INSTANCE;
                viewModel2.mutableLoading.setValue(nextAction);
                return unit;
            // Kind 3 and any unlisted kind fall here, so an out-of-range kind behaves as skip.
            default:
                KProperty[] kPropertyArr4 = GarvaDexPagerFragment.propertyDelegates;
                GarvaDexPagerViewModel viewModel3 = garvaDexPagerFragment.getViewModel();
                PagerSkipAction skipAction = PagerSkipAction.INSTANCE;
                viewModel3.mutableLoading.setValue(skipAction);
                return unit;
        }
    }
}
