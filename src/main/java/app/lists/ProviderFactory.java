/*
 * Supplies, as a no-argument function, one of thirty results chosen by the kind fixed at
 * construction. Kinds 0 and 1 return existing singletons. Kinds 2 to 8 build a new decoration,
 * adapter or ConcatAdapter config on every call, and kind 9 computes a float from the system
 * display metrics. Kinds from 10 up return whatever the matching static method of
 * BrazeInAppMessageManager returns. Callers must cast the Object result to the type their kind
 * yields.
 */
package app.lists;

import android.content.res.Resources;

import androidx.recyclerview.widget.ConcatAdapter;

import app.canvas.actions.SpacingItemDecoration;
import app.checkout.AnalyticsConfig;
import kotlin.Unit;
import app.home.adapters.LoadingRowAdapter;
import app.home.adapters.RealTimeAdapter;
import app.home.adapters.ShopInformationAdapter;
import kotlin.reflect.KProperty;
import app.sytanex.FaqAdapter;
import app.ui3.DimensionUtils;

import kotlin.jvm.functions.Function0;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.rallemex.rallemex.canvas.CanvasFragment;
import com.rallemex.rallemex.canvas.EntityLayersBottomSheet;
import com.rallemex.rallemex.tune.sss.SytaNexFragment;
import com.rallemex.rallemex.ui.checkout.summary.OrderSummaryDetailSheet;
import com.rallemex.rallemex.ui.products.list.ProductListFragment;

import ordersummary2.SummaryProductAdapter;

public final class ProviderFactory implements Function0<Object> {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnalyticsConfig.INSTANCE;
            case 1:
                CanvasFragment.Companion companion = CanvasFragment.Companion;
                return Unit.INSTANCE;
            case 2:
                return new SpacingItemDecoration();
            case 3:
                KProperty[] kPropertyArr = SytaNexFragment.delegatedProperties;
                return new FaqAdapter();
            case 4:
                return new SummaryProductAdapter();
            case 5:
                KProperty[] kPropertyArr3 = ProductListFragment.propertyDelegates;
                return new RealTimeAdapter();
            case 6:
                KProperty[] kPropertyArr4 = ProductListFragment.propertyDelegates;
                // Sub-adapters joined with this config share one view-type space instead of each
                // getting its own ids, and their items carry no stable ids.
                return new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
            case 7:
                KProperty[] kPropertyArr5 = ProductListFragment.propertyDelegates;
                return new LoadingRowAdapter();
            case 8:
                KProperty[] kPropertyArr6 = ProductListFragment.propertyDelegates;
                return new ShopInformationAdapter();
            case 9:
                // a third of the width left after 32 and 16 of padding
                float f = (Resources.getSystem().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx(32) - DimensionUtils.dpToPx(16)) / 3.0f;
                // The result is the share of f left after removing 4dp from each side of a column,
                // converted to pixels as densityDpi/160. For example, at densityDpi 480 the
                // removed part is 480/160*4*2 = 24 px. If a 1080 px screen loses 144 px to
                // padding, f is 312 and the result is 1 - 24/312, about 0.923. Metrics come from
                // Resources.getSystem(), not from an activity's own resources.
                return Float.valueOf(1.0f - (float) Resources.getSystem().getDisplayMetrics().densityDpi / 160 * 4.0f * 2 / f);
            case 10:
                return BrazeInAppMessageManager.am();
            case 11:
                return BrazeInAppMessageManager.ar();
            case 12:
                return BrazeInAppMessageManager.bg();
            case 13:
                return BrazeInAppMessageManager.w();
            case 14:
                return BrazeInAppMessageManager.u();
            case 15:
                return BrazeInAppMessageManager.bb();
            case 16:
                return BrazeInAppMessageManager.f();
            case 17:
                return BrazeInAppMessageManager.y();
            case 18:
                return BrazeInAppMessageManager.i();
            case 19:
                return BrazeInAppMessageManager.e();
            case 20:
                return BrazeInAppMessageManager.ad();
            case 21:
                return BrazeInAppMessageManager.bh();
            case 22:
                return BrazeInAppMessageManager.ah();
            case 23:
                return BrazeInAppMessageManager.be();
            case 24:
                return BrazeInAppMessageManager.af();
            case 25:
                return BrazeInAppMessageManager.ao();
            case 26:
                return BrazeInAppMessageManager.an();
            case 27:
                return BrazeInAppMessageManager.h();
            case 28:
                return BrazeInAppMessageManager.s();
            default:
                // Default handles kind 29 and every value outside 0 to 28.
                return BrazeInAppMessageManager.ag();
        }
    }

    /**
     * This constructor always makes a kind 2 factory, which builds a new SpacingItemDecoration on
     * each invoke.
     */
    public ProviderFactory(EntityLayersBottomSheet sheet) {
        this.kind = 2;
    }
}
