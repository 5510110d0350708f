/*
 * Builds one object per call, chosen by the int kind fixed at construction: RecyclerView adapters,
 * item decorations, a ConcatAdapter config, a layout manager, a main-thread Handler, a snap
 * helper, a view pool, a Path, color ints, or Unit. Because it implements Function0, an instance
 * can be passed wherever a no-argument Kotlin function is expected, and a given instance always
 * yields the same kind of result. Most kinds build a new object on every invoke.
 */
package app.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.CouponSmallAdapter;

import app.city.list.CityItemDiffCallback;

import app.common.keys.ExtraImageGroupAdapter;
import app.common.keys.ExtraItemDiffCallback;

import app.format.BottomPriceAdapter;

import app.gallery.decoration.LeadingSpacingDecoration;
import app.gallery.decoration.TopSpacingDecoration;

import app.home.adapters.LoadingRowAdapter;

import app.review2.BannerAdapter;

import app.search.SearchItemDecoration;

import app.snap.CarouselSnapHelper;

import app.ui3.DimensionUtils;

import app.productdetail.OtherSellerAdapter;
import app.productdetail.PaymentOptionAdapter;
import app.productdetail.RecommendedCategoryAdapter;
import app.productdetail.TechnicalSpecAdapter;

import com.base.views.BottomPriceView;
import com.base.views.CarouselView;
import com.braze.Braze;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ComponentFactory
implements Function0 {
    public final int kind;

    public ComponentFactory(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kinds 0 and 1 both give an OrderGridAdapter, 2 and 25 an AlertAdapter, and 4 and 11 a
        // LoadingRowAdapter, but each call still returns a separate instance. Any kind outside
        // 0..28 reaches the default branch.
        switch (n) {
            case 0: {
                return new OrderGridAdapter();
            }
            case 1: {
                return new OrderGridAdapter();
            }
            case 2: {
                return new AlertAdapter();
            }
            case 3: {
                return new SearchItemDecoration();
            }
            case 4: {
                return new LoadingRowAdapter();
            }
            case 5: {
                // With isolateViewTypes false the nested adapters share one view-type space, so an
                // equal view type number across adapters must mean interchangeable view holders;
                // NO_STABLE_IDS leaves stable item ids unsupported.
                return new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
            }
            case 6: {
                return new CouponSmallAdapter(new CityItemDiffCallback(19));
            }
            case 7: {
                return new RecommendedCategoryAdapter(RecommendedCategoryAdapter.Companion.getDIFF_CALLBACK());
            }
            case 8: {
                return new OtherSellerAdapter(new CityItemDiffCallback(10));
            }
            case 9: {
                return new PaymentOptionAdapter(new CityItemDiffCallback(11));
            }
            case 10: {
                return new TechnicalSpecAdapter();
            }
            case 11: {
                return new LoadingRowAdapter();
            }
            case 12: {
                return new ExtraImageGroupAdapter(ExtraItemDiffCallback.extraItemDiff);
            }
            case 13: {
                return new LeadingSpacingDecoration(DimensionUtils.dpToPx(8));
            }
            // Kinds 14, 15 and 24 produce no object, and callers get the shared Unit.INSTANCE.
            case 14: {
                return unit;
            }
            case 15: {
                return unit;
            }
            case 16: {
                return new Path();
            }
            case 17: {
                return new BottomPriceAdapter();
            }
            case 18: {
                // LinearLayoutManager reads nothing from its context.
                return new LinearLayoutManager((Context) null);
            }
            case 19: {
                // Runnables posted to this Handler run on the main thread, whichever thread invoke
                // was called from.
                return new Handler(Looper.getMainLooper());
            }
            case 20: {
                return new CarouselSnapHelper();
            }
            case 21: {
                return new BannerAdapter();
            }
            case 22: {
                // Color.parseColor reads #AARRGGBB, so 0x99 is alpha 153 of 255 (about 60%) over
                // white, returned boxed as an Integer; kind 23 uses 0xCC, alpha 204 (80%).
                return Color.parseColor("#99FFFFFF");
            }
            case 23: {
                return Color.parseColor("#CCFFFFFF");
            }
            case 24: {
                return unit;
            }
            case 25: {
                return new AlertAdapter();
            }
            case 26: {
                return CollectionsKt.listOf(new TopSpacingDecoration(DimensionUtils.dpToPx(8), true));
            }
            case 27: {
                // A new pool is made on every invoke, so views are shared only between
                // RecyclerViews that are given this same returned instance.
                return new RecyclerView.RecycledViewPool();
            }
            case 28: {
                return Braze.dv();
            }
            default: {
                return Braze.bs();
            }
        }
    }

    /**
     * The Context is not stored; this constructor only fixes kind to 18, so invoke yields a
     * LinearLayoutManager.
     */
    public ComponentFactory(Context context) {
        this.kind = 18;
    }
}
