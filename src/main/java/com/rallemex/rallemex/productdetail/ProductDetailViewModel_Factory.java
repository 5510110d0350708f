/*
 * Builds ProductDetailViewModel instances from twenty-six dependency sources held as loa
 * references. The constructor, or the static create method, stores the sources once. Each call to
 * get then pulls one value from every source, casts it to the type the view model's constructor
 * expects, and passes the whole set to newInstance, which calls that constructor. Repeated get
 * calls therefore produce a new view model each time, always drawn from the same fixed set of
 * sources. newInstance can also be called directly with ready objects, skipping the sources and
 * casts entirely.
 */
package com.rallemex.rallemex.productdetail;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.usecases.checkout.ChangeRegionUseCase;
import com.rallemex.rallemex.network.usecases.coupon.DeviceCouponPostUseCase;
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersViewedSegmentUseCase;
import com.rallemex.rallemex.network.usecases.customer.CustomerLegalPermissionPostUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailConditionalDiscountUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductErrorPostUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductOtherSellersGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductRelationsUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductSameDayAlternateProductsGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductShareWinLinkGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase;
import com.rallemex.rallemex.network.usecases.products.RealtimeWidgetGetUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase;
import com.rallemex.rallemex.network.usecases.widget.LastVisitUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.LocalRepository;
import com.base.helper.analytics.SegmentManager;
import unnamed.loa;

/**
 * Implements loa with get narrowed to return ProductDetailViewModel, so this factory can itself be
 * handed anywhere a loa source is accepted.
 */
public final class ProductDetailViewModel_Factory implements loa {
  /**
   * Each field holds one source and is final, set once by the constructor. Nothing here checks for
   * null, so a null source only fails with NullPointerException when get is called.
   */
  private final loa contextProvider;

  /**
   * Supplies the ApiHandler argument.
   */
  private final loa apiHandlerProvider;

  private final loa resourcesProvider;

  /**
   * Supplies the LocalRepository argument.
   */
  private final loa localRepoProvider;

  private final loa appBehaviourProvider;

  /**
   * Despite the plural "Details" in its name, this source feeds the ProductDetailGetUseCase
   * parameter, the sixth view model argument.
   */
  private final loa productDetailsGetUseCaseProvider;

  private final loa productCouponsUseCaseProvider;

  private final loa productDetailSuggestProductUseCaseProvider;

  /**
   * Feeds the ProductDetailRecommendedUseCase parameter, not a type named after this field.
   */
  private final loa productRecommendedUseCaseProvider;

  private final loa productOtherSellersGetUseCaseProvider;

  /**
   * Feeds the ProductsRecommendedSuggestGetUseCase parameter.
   */
  private final loa recommendedSuggestGetUseCaseProvider;

  private final loa changeRegionUseCaseProvider;

  private final loa productErrorPostUseCaseProvider;

  private final loa customerLegalPermissionPostUseCaseProvider;

  private final loa productShareWinLinkGetUseCaseProvider;

  private final loa productSameDayAlternateProductsGetUseCaseProvider;

  private final loa realtimeWidgetGetUseCaseProvider;

  private final loa reviewsGetUseCaseProvider;

  private final loa lastVisitUseCaseProvider;

  private final loa vouchersViewedSegmentUseCaseProvider;

  private final loa productDetailConditionalDiscountUseCaseProvider;

  private final loa analyticsManagerProvider;

  private final loa deviceCouponPostUseCaseProvider;

  /**
   * Queried on every get call like the others, so each view model receives whatever
   * SavedStateHandle this source returns at that moment.
   */
  private final loa savedStateHandleProvider;

  private final loa segmentManagerProvider;

  private final loa productRelationsUseCaseProvider;

  /**
   * Stores each source by position. Every parameter has the same static type loa, so the order is
   * the only link between a source and the view model argument it feeds. Swapping two arguments
   * still compiles, but get then throws ClassCastException when it casts the wrong object.
   */
  public ProductDetailViewModel_Factory(loa contextProvider,
      loa apiHandlerProvider, loa resourcesProvider,
      loa localRepoProvider, loa appBehaviourProvider,
      loa productDetailsGetUseCaseProvider,
      loa productCouponsUseCaseProvider,
      loa productDetailSuggestProductUseCaseProvider,
      loa productRecommendedUseCaseProvider,
      loa productOtherSellersGetUseCaseProvider,
      loa recommendedSuggestGetUseCaseProvider,
      loa changeRegionUseCaseProvider,
      loa productErrorPostUseCaseProvider,
      loa customerLegalPermissionPostUseCaseProvider,
      loa productShareWinLinkGetUseCaseProvider,
      loa productSameDayAlternateProductsGetUseCaseProvider,
      loa realtimeWidgetGetUseCaseProvider,
      loa reviewsGetUseCaseProvider,
      loa lastVisitUseCaseProvider,
      loa vouchersViewedSegmentUseCaseProvider,
      loa productDetailConditionalDiscountUseCaseProvider,
      loa analyticsManagerProvider,
      loa deviceCouponPostUseCaseProvider,
      loa savedStateHandleProvider, loa segmentManagerProvider,
      loa productRelationsUseCaseProvider) {
    // Plain reference assignments mirroring the parameter list one to one, with no wrapping or
    // validation.
    this.contextProvider = contextProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.resourcesProvider = resourcesProvider;
    this.localRepoProvider = localRepoProvider;
    this.appBehaviourProvider = appBehaviourProvider;
    this.productDetailsGetUseCaseProvider = productDetailsGetUseCaseProvider;
    this.productCouponsUseCaseProvider = productCouponsUseCaseProvider;
    this.productDetailSuggestProductUseCaseProvider = productDetailSuggestProductUseCaseProvider;
    this.productRecommendedUseCaseProvider = productRecommendedUseCaseProvider;
    this.productOtherSellersGetUseCaseProvider = productOtherSellersGetUseCaseProvider;
    this.recommendedSuggestGetUseCaseProvider = recommendedSuggestGetUseCaseProvider;
    this.changeRegionUseCaseProvider = changeRegionUseCaseProvider;
    this.productErrorPostUseCaseProvider = productErrorPostUseCaseProvider;
    this.customerLegalPermissionPostUseCaseProvider = customerLegalPermissionPostUseCaseProvider;
    this.productShareWinLinkGetUseCaseProvider = productShareWinLinkGetUseCaseProvider;
    this.productSameDayAlternateProductsGetUseCaseProvider = productSameDayAlternateProductsGetUseCaseProvider;
    this.realtimeWidgetGetUseCaseProvider = realtimeWidgetGetUseCaseProvider;
    this.reviewsGetUseCaseProvider = reviewsGetUseCaseProvider;
    this.lastVisitUseCaseProvider = lastVisitUseCaseProvider;
    this.vouchersViewedSegmentUseCaseProvider = vouchersViewedSegmentUseCaseProvider;
    this.productDetailConditionalDiscountUseCaseProvider = productDetailConditionalDiscountUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.deviceCouponPostUseCaseProvider = deviceCouponPostUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.segmentManagerProvider = segmentManagerProvider;
    this.productRelationsUseCaseProvider = productRelationsUseCaseProvider;
  }

  /**
   * Java evaluates arguments left to right, so the sources are queried in order from context
   * through productRelations. If any get call throws or any cast fails, the later sources are
   * never queried and no view model is built. Every call queries all sources again, so whether
   * dependencies are shared between view models depends on what each source returns, not on this
   * method.
   */
  @Override
  public ProductDetailViewModel get() {
    // Example of the cast rule: if savedStateHandleProvider returned a Resources object, the
    // (SavedStateHandle) cast would throw ClassCastException after the first twenty-three sources
    // were queried, and before segmentManagerProvider and newInstance ran.
    return newInstance((Context) contextProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (Resources) resourcesProvider.get(), (LocalRepository) localRepoProvider.get(),
        (AppBehaviour) appBehaviourProvider.get(),
        (ProductDetailGetUseCase) productDetailsGetUseCaseProvider.get(),
        (ProductCouponsUseCase) productCouponsUseCaseProvider.get(),
        (ProductDetailSuggestProductUseCase) productDetailSuggestProductUseCaseProvider.get(),
        (ProductDetailRecommendedUseCase) productRecommendedUseCaseProvider.get(),
        (ProductOtherSellersGetUseCase) productOtherSellersGetUseCaseProvider.get(),
        (ProductsRecommendedSuggestGetUseCase) recommendedSuggestGetUseCaseProvider.get(),
        (ChangeRegionUseCase) changeRegionUseCaseProvider.get(),
        (ProductErrorPostUseCase) productErrorPostUseCaseProvider.get(),
        (CustomerLegalPermissionPostUseCase) customerLegalPermissionPostUseCaseProvider.get(),
        (ProductShareWinLinkGetUseCase) productShareWinLinkGetUseCaseProvider.get(),
        (ProductSameDayAlternateProductsGetUseCase) productSameDayAlternateProductsGetUseCaseProvider.get(),
        (RealtimeWidgetGetUseCase) realtimeWidgetGetUseCaseProvider.get(),
        (ReviewsGetUseCase) reviewsGetUseCaseProvider.get(), (LastVisitUseCase) lastVisitUseCaseProvider.get(),
        (VouchersViewedSegmentUseCase) vouchersViewedSegmentUseCaseProvider.get(),
        (ProductDetailConditionalDiscountUseCase) productDetailConditionalDiscountUseCaseProvider.get(),
        (AnalyticsManager) analyticsManagerProvider.get(),
        (DeviceCouponPostUseCase) deviceCouponPostUseCaseProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get(), (SegmentManager) segmentManagerProvider.get(),
        (ProductRelationsUseCase) productRelationsUseCaseProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly, taking the same twenty-six sources
   * in the same order.
   */
  public static ProductDetailViewModel_Factory create(loa contextProvider,
      loa apiHandlerProvider, loa resourcesProvider,
      loa localRepoProvider, loa appBehaviourProvider,
      loa productDetailsGetUseCaseProvider,
      loa productCouponsUseCaseProvider,
      loa productDetailSuggestProductUseCaseProvider,
      loa productRecommendedUseCaseProvider,
      loa productOtherSellersGetUseCaseProvider,
      loa recommendedSuggestGetUseCaseProvider,
      loa changeRegionUseCaseProvider,
      loa productErrorPostUseCaseProvider,
      loa customerLegalPermissionPostUseCaseProvider,
      loa productShareWinLinkGetUseCaseProvider,
      loa productSameDayAlternateProductsGetUseCaseProvider,
      loa realtimeWidgetGetUseCaseProvider,
      loa reviewsGetUseCaseProvider,
      loa lastVisitUseCaseProvider,
      loa vouchersViewedSegmentUseCaseProvider,
      loa productDetailConditionalDiscountUseCaseProvider,
      loa analyticsManagerProvider,
      loa deviceCouponPostUseCaseProvider,
      loa savedStateHandleProvider, loa segmentManagerProvider,
      loa productRelationsUseCaseProvider) {
    // Forwards every source unchanged and in declaration order.
    return new ProductDetailViewModel_Factory(contextProvider, apiHandlerProvider, resourcesProvider, localRepoProvider, appBehaviourProvider, productDetailsGetUseCaseProvider, productCouponsUseCaseProvider, productDetailSuggestProductUseCaseProvider, productRecommendedUseCaseProvider, productOtherSellersGetUseCaseProvider, recommendedSuggestGetUseCaseProvider, changeRegionUseCaseProvider, productErrorPostUseCaseProvider, customerLegalPermissionPostUseCaseProvider, productShareWinLinkGetUseCaseProvider, productSameDayAlternateProductsGetUseCaseProvider, realtimeWidgetGetUseCaseProvider, reviewsGetUseCaseProvider, lastVisitUseCaseProvider, vouchersViewedSegmentUseCaseProvider, productDetailConditionalDiscountUseCaseProvider, analyticsManagerProvider, deviceCouponPostUseCaseProvider, savedStateHandleProvider, segmentManagerProvider, productRelationsUseCaseProvider);
  }

  /**
   * Calls the ProductDetailViewModel constructor with already resolved objects, without casts or
   * source lookups. get routes through here, so a change to the view model's constructor signature
   * must be made in this method, in get's argument list, and in the source parameters of the
   * constructor and create together.
   */
  public static ProductDetailViewModel newInstance(Context context, ApiHandler apiHandler,
      Resources resources, LocalRepository localRepo, AppBehaviour appBehaviour,
      ProductDetailGetUseCase productDetailGetUseCase,
      ProductCouponsUseCase productCouponsUseCase,
      ProductDetailSuggestProductUseCase productDetailSuggestProductUseCase,
      ProductDetailRecommendedUseCase productDetailRecommendedUseCase,
      ProductOtherSellersGetUseCase productOtherSellersGetUseCase,
      ProductsRecommendedSuggestGetUseCase productsRecommendedSuggestGetUseCase,
      ChangeRegionUseCase changeRegionUseCase, ProductErrorPostUseCase productErrorPostUseCase,
      CustomerLegalPermissionPostUseCase customerLegalPermissionPostUseCase,
      ProductShareWinLinkGetUseCase productShareWinLinkGetUseCase,
      ProductSameDayAlternateProductsGetUseCase productSameDayAlternateProductsGetUseCase,
      RealtimeWidgetGetUseCase realtimeWidgetGetUseCase, ReviewsGetUseCase reviewsGetUseCase,
      LastVisitUseCase lastVisitUseCase,
      VouchersViewedSegmentUseCase vouchersViewedSegmentUseCase,
      ProductDetailConditionalDiscountUseCase productDetailConditionalDiscountUseCase,
      AnalyticsManager analyticsManager, DeviceCouponPostUseCase deviceCouponPostUseCase,
      SavedStateHandle savedStateHandle, SegmentManager segmentManager,
      ProductRelationsUseCase productRelationsUseCase) {
    // Each argument here has a distinct static type, so the compiler rejects an order that
    // disagrees with the view model constructor. The loa parameters above get no such check.
    return new ProductDetailViewModel(context, apiHandler, resources, localRepo, appBehaviour, productDetailGetUseCase, productCouponsUseCase, productDetailSuggestProductUseCase, productDetailRecommendedUseCase, productOtherSellersGetUseCase, productsRecommendedSuggestGetUseCase, changeRegionUseCase, productErrorPostUseCase, customerLegalPermissionPostUseCase, productShareWinLinkGetUseCase, productSameDayAlternateProductsGetUseCase, realtimeWidgetGetUseCase, reviewsGetUseCase, lastVisitUseCase, vouchersViewedSegmentUseCase, productDetailConditionalDiscountUseCase, analyticsManager, deviceCouponPostUseCase, savedStateHandle, segmentManager, productRelationsUseCase);
  }
}
