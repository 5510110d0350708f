/*
 * Backs the product detail screen. It loads a product, tracks the selected variant and its sales
 * detail, and turns them into LiveData states that the screen observes. fetchProduct asks
 * AddToCartUseCase for the product, and its result handlers push into productSubject. The init
 * block wires RxJava pipelines from productSubject, selectedProductSubject and productInfoSubject
 * into per-section relays, then combines those relays into the content, header, footer and other
 * states. Most fetching runs on one single-thread workerScheduler, and results reach LiveData on
 * the main thread. User actions read the latest relay values and either push new values back into
 * the relays or post navigation and errors.
 */
package com.rallemex.rallemex.productdetail

import android.text.Spanned
import app.model2.SeenProduct
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.adapter.SingleVariant
import app.adapter.FeatureVariant
import com.base.extensions.FontType
import com.base.helper.analytics.SegmentManager
import com.base.models.Enums
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.AdsModel
import com.rallemex.rallemex.network.usecases.checkout.ChangeRegionUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerLegalPermissionPostUseCase
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailConditionalDiscountUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase
import com.rallemex.rallemex.network.usecases.products.ProductErrorPostUseCase
import com.rallemex.rallemex.network.usecases.products.ProductOtherSellersGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductSameDayAlternateProductsGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductShareWinLinkGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import com.rallemex.rallemex.network.usecases.widget.LastVisitUseCase
import com.rallemex.rallemex.productdetail.model.DetailIds
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.rallemex.corev2.extension.onErrorDefault
import app.rx2.pairwise
import com.rallemex.corev2.extension.pendingNavigationOf
import androidx.navigation.NavDirections
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.AnalyticsManager
import com.seltavel.ani.Ani
import app.navigation.directions.buttonSheetAction
import app.navigation.directions.authAction
import app.navigation.directions.ProductDetailAskAction
import app.navigation.directions.CommentListAction
import app.checkout.card.LiveDataConsumer
import fx.FilterStateProvider
import app.rx.WidgetListCombiners
import app.filter.AddToCartUseCase
import app.filter.FilterListUseCase
import app.filter.ProductRequestLoader
import app.filter.VariantProgressLoader
import app.local.LocalStorage
import app.ui3.distinctUntilChanged
import app.ui3.dpToPx
import app.ui3.longOrZero
import app.ui3.BoolUtils.select
import com.rallemex.corev2.extension.setThreadingValue
import app.ui3.unwrapOrNull
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.rx2.RxCombine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import app.base2.DisposableViewModel
import app.coupons.CampaignUseCase
import coupon.segment.CouponSegmentUseCase
import renvivo.ErrorFallbacks
import app.collection.list.ClickDispatcher
import app.collection.detail.ResponseMappers
import app.util3.makeClickable
import app.model6.ProductDetail
import app.model6.ProductDetailFeatureItemViewModel
import app.model6.ProductDetailProductViewModel
import app.model6.ProductDetailVariantModel
import app.model6.ProductSalesDetail
import app.model6.ProductVariantBasedSalesInfoModel
import app.model6.ProductViewModel
import productdetail.ui.ContentCombiner
import productdetail.ui.DetailUIModel
import productdetail.ui.FeatureLoadingTransformer
import productdetail.ui.FeatureMappers
import productdetail.ui.ProductDetailMapper
import productdetail.ui.LoadingTransformer
import productdetail.ui.LambdaDispatcher
import productdetail.ui.NotAvailableError
import productdetail.ui.DetailError
import app.navigation.directions.basketAction
import app.navigation.directions.ActionGlobalSearchFragment
import productdetail.ui.ProductDetailCombiner2
import productdetail.ui.ProductDetailFragmentArgs
import productdetail.ui.ProductLoadHandlers
import productdetail.ui.ProductDetailLambda
import productdetail.ui.DetailTextBuilder
import productdetail.ui.ProductDetailSupplier
import productdetail.ui.DetailWidgetCombiner
import productdetail.ui.VariantSelectionRequired
import productdetail.ui.ProductDetailAction
import productdetail.ui.ProductDetailCombiner
import productdetail.ui.ViewModelMappers
import productdetail.ui.ProductDetailSupplier2
import productdetail.ui.DetailCombiner
import app.text2.AnnotationBuilder
import app.text2.isNotNullOrEmpty
import app.callbacks4.DeviceInfo
import app.additionalproduct.VariantChip
import java.util.ArrayList
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Constructor dependencies are the use cases each pipeline calls, plus storage, analytics and
 * saved state. Subscriptions made here are registered through DisposableViewModel's addDisposable.
 * featureFlags is not kept as a property; it is only used once, during init.
 */
class ProductDetailViewModel(
    val context: Context,
    val apiHandler: ApiHandler,
    val resources: Resources,
    val localRepo: LocalStorage,
    val appBehaviour: AppBehaviour,
    val productService: AddToCartUseCase,
    val productCouponsUseCase: ProductCouponsUseCase,
    val suggestProductUseCase: ProductDetailSuggestProductUseCase,
    val recommendedUseCase: ProductDetailRecommendedUseCase,
    val advertUseCase: ProductDetailAdvertUseCase,
    val otherSellersUseCase: ProductOtherSellersGetUseCase,
    val recommendedSuggestUseCase: ProductsRecommendedSuggestGetUseCase,
    val changeRegionUseCase: ChangeRegionUseCase,
    val productErrorUseCase: ProductErrorPostUseCase,
    val legalPermissionUseCase: CustomerLegalPermissionPostUseCase,
    val shareWinLinkUseCase: ProductShareWinLinkGetUseCase,
    val sameDayAlternateUseCase: ProductSameDayAlternateProductsGetUseCase,
    val productRelationUseCase: VariantProgressLoader,
    val reviewsUseCase: ReviewsGetUseCase,
    val lastVisitUseCase: LastVisitUseCase,
    val couponSegmentUseCase: CouponSegmentUseCase,
    val conditionalDiscountUseCase: ProductDetailConditionalDiscountUseCase,
    val analyticsManager: AnalyticsManager,
    featureFlags: CampaignUseCase,
    val savedStateHandle: SavedStateHandle,
    val segmentManager: SegmentManager,
    val regionRepository: FilterListUseCase,
    val configRepository: ProductRequestLoader,
) : DisposableViewModel() {

    /**
     * Set by fetchProduct. updateFeature copies it for a feature that has a link, so a product
     * must have been fetched before that call.
     */
    lateinit var productRequest: AddToCartUseCase.Request
    var pendingRefresh: Boolean = true
    var adsModel: AdsModel? = null

    /**
     * These are the four selector kinds that buildVariantItems can produce from feature types 11,
     * 10, 9 and 2.
     */
    val variantIds: Array<DetailIds> = arrayOf(
        DetailIds.COLOR_VARIANT,
        DetailIds.BODY_VARIANT,
        DetailIds.SIZE_VARIANT,
        DetailIds.SCALE_VARIANT,
    )

    /**
     * A BehaviorRelay keeps its latest value, replays it to new subscribers and never signals an
     * error. This relay and the next two start empty, so any combineLatest that includes them
     * stays silent until they first receive a value.
     */
    val selectionSubject = BehaviorRelay.create<Any>()
    /**
     * Holds the loaded product. startOrder and buildDetailModel code cast its value to
     * AddToCartUseCase.Result and its product. Most fetch pipelines in init start from this relay.
     */
    val productSubject = BehaviorRelay.create<Any>()
    val widgetSubject = BehaviorRelay.create<Any>()
    /**
     * Seeded with the creation time, so the footer combination can emit at once. Pushing any new
     * time re-runs ProductDetailCombiner(this, 2) with unchanged selection data.
     */
    val footerTimeSubject = BehaviorRelay.createDefault(System.currentTimeMillis())
    /**
     * Seeded the same way as the footer time. The header combination emits as soon as a selected
     * variant and a passing selection value exist.
     */
    val headerTimeSubject = BehaviorRelay.createDefault(System.currentTimeMillis())
    /**
     * Read and written by emitThrottledClick. Each accepted time re-triggers the conditional
     * discount request through switchMap.
     */
    val lastClickTimeSubject = BehaviorRelay.createDefault(System.currentTimeMillis())
    /**
     * Holds an Optional of the chosen variant, which code here unwraps as
     * ProductDetailVariantModel. It has no initial value, so content, footer, loyalty and the
     * real-time widget wait for the first selection.
     */
    val selectedProductSubject = BehaviorRelay.create<Optional<Any>>()
    /**
     * Holds an Optional of the current ProductSalesDetail. It starts empty, and both selection
     * pipelines overwrite it. proceedWithPurchase returns without acting while it is empty.
     */
    val productInfoSubject = BehaviorRelay.createDefault(Optional.empty<Any>())

    val contentState = MutableLiveData<Any>()
    /**
     * This is the same object as contentState. The combiner writes through this name, and
     * proceedWithPurchase reads contentState back as a DetailUIModel.
     */
    val contentLiveData = contentState

    val selectionLiveData = MutableLiveData<Any>()
    val selectionState = selectionLiveData.distinctUntilChanged()

    val headerLiveData = MutableLiveData<Any>()
    val footerLiveData = MutableLiveData<Any>()

    val advertLiveData = MutableLiveData<Any>()
    val advertState = advertLiveData.distinctUntilChanged()

    val couponLiveData = MutableLiveData<Any>()
    val couponState = couponLiveData.distinctUntilChanged()

    val alternateLiveData = MutableLiveData<Any>()
    val alternateState = alternateLiveData.distinctUntilChanged()

    private val legalPermissionLiveData = MutableLiveData<Any>()
    /**
     * Fed only by the initLegalPermission pipeline, which looks at the first product only.
     */
    val legalPermissionState = legalPermissionLiveData.distinctUntilChanged()

    val recommendedLiveData = MutableLiveData<Any>()
    val recommendedState = recommendedLiveData.distinctUntilChanged()

    private val commentPair = MutableLiveData<Any>()
    /**
     * Filled by the CampaignUseCase call at the end of init, through LiveDataConsumer(commentPair,
     * 19).
     */
    val commentsState = commentPair.distinctUntilChanged()

    // Screen events: the list is hidden while a product loads; navigation and purchase errors are
    // handed to the screen.
    val showLoading = MutableLiveData<Boolean>()
    val navigation = MutableLiveData<NavDirections>()
    val errorState = MutableLiveData<DetailError>()

    /**
     * postValue allows this to be called from any thread; the observer gets the basket direction
     * on the main thread.
     */
    fun openBasket() = navigation.postValue(basketAction())

    /**
     * Starts the order of the product in view in the shared order state that the purchase steps
     * (city, date, personalization) and the basket request read: the product, its selected variant
     * and its sales detail.
     */
    fun startOrder() {
        // Requires a loaded product. If productSubject is empty or holds another type, this cast
        // throws before the session check below runs.
        val result = productSubject.value as AddToCartUseCase.Result
        // Without an active session the method returns and leaves nothing written.
        val order = session.SessionHolder.getInstance().session() ?: return
        // The variant may be absent. In that case customization is reported as not needed and the
        // customization fields become null.
        val variant = selectedProductSubject.value?.unwrapOrNull() as ProductDetailVariantModel?
        order.sortOrder = result.product.id
        order.productId = result.product.id
        order.variantModel = variant
        order.salesDetail = productInfoSubject.value?.unwrapOrNull() as ProductSalesDetail?
        order.weblink = result.product.link
        order.productName = result.product.name
        // This is true only for a selected variant whose customizables list is non-null and
        // non-empty.
        order.needsCustomization = !variant?.customizables.isNullOrEmpty()
        // the variant's customization groups: what the customize screen opens with, and the
        // first group's kind that tells a canvas product (hasCompletedStatus)
        order.customizationList = variant?.customizables
        // A new ArrayList is built from the variant's list, so later changes to productDetails do
        // not alter the variant's list object.
        order.productDetails = variant?.customizables?.let { ArrayList(it) }
    }

    /**
     * Opens search with no preset argument. Like openBasket, it is posted so that it works off the
     * main thread.
     */
    fun openSearch() = navigation.postValue(ActionGlobalSearchFragment(null))

    // The feature sheet's add-to-basket button: a failed check reaches the screen through errorState.
    fun addFeatureProductToCart() = proceedWithPurchase(false, false, {}, { errorState.postValue(it as DetailError) })

    /**
     * This is a single shared thread, so everything observed or subscribed on it runs one item at
     * a time in arrival order. The fetch pipelines rely on this ordering.
     */
    val workerScheduler: Scheduler = Schedulers.single()
    /**
     * Lazily supplies the TextPaint that buildVariantItems uses to measure body variant names.
     */
    val bodyTextPaint = lazy(ProductDetailSupplier2(this, 0))
    val secondaryLazy = lazy(ProductDetailSupplier2(this, 1))

    /**
     * Creates the FilterStateProvider singleton with argument 1 on first use and takes its state.
     * That state may be null, which is why every use goes through ?.
     */
    val cacheSession = run {
        if (FilterStateProvider.instance == null) {
            FilterStateProvider.instance = FilterStateProvider(1)
        }
        FilterStateProvider.instance!!.state()
    }

    /**
     * Segment campaign data for the product detail route, requested once when the ViewModel is
     * built.
     */
    var campaignData = segmentManager.getCampaignData(
        Enums.RouterType.PRODUCT_DETAIL,
        true
    )
    var pageTitle: String = ""
    var pageUrl: String = ""

    /**
     * Each pipeline below subscribes once for the ViewModel's life. An error goes to Crashlytics
     * and, as in any Rx chain, ends only that pipeline.
     */
    init {
        // Filled by initProductWidgets, which waits until suggested, recommended, last-visited and
        // advert products have each emitted. It debounces 300 ms and then maps through
        // LambdaDispatcher(7). Until then the content sees an empty list.
        val productWidgets = BehaviorRelay.createDefault<Any>(emptyList<Any>())
        // Filled by initProductBasedWidgets from five relays with a 200 ms debounce. It also feeds
        // goNextDirectionIfPossible, so that step runs only after these widgets have been built at
        // least once.
        val productBasedWidgets = BehaviorRelay.createDefault<Any>(Optional.empty<Any>())
        // Rebuilt from every productInfoSubject value, including the initial empty Optional,
        // through ViewModelMappers(this, 26).
        val selectionSections = BehaviorRelay.createDefault<Any>(emptyList<Any>())
        // Filled by fetchCoupons. That pipeline runs for each product that LambdaDispatcher(4)
        // judges different, in order, because it uses concatMap. Until then it holds an empty
        // list.
        val coupons = BehaviorRelay.createDefault<Any>(emptyList<Any>())
        // This relay and the next three have no default. Their fetches use take(1), so they react
        // only to the first product pushed, even after a later fetchProduct.
        val recommendedProducts = BehaviorRelay.create<Any>()
        val suggestedProducts = BehaviorRelay.create<Any>()
        val lastVisitedProducts = BehaviorRelay.create<Any>()
        val advertProducts = BehaviorRelay.create<Any>()
        // Filled by fetchRealTimeWidget for each product, variant and city combination that
        // ProductDetailMapper(19) judges new. Until its first value, productBasedWidgets cannot be
        // built.
        val realTimeWidget = BehaviorRelay.create<Any>()
        // Fetched once, from the first product. It is one of the five inputs that
        // productBasedWidgets waits for.
        val moreSuggestCategory = BehaviorRelay.create<Any>()
        // Refreshed whenever ProductDetailMapper(5) reports a changed product. It starts as an
        // empty Optional.
        val otherSellers = BehaviorRelay.createDefault<Any>(Optional.empty<Any>())
        // Refreshed from productInfoSubject values that pass ProductDetailMapper(27), with
        // requests taken one after another.
        val alternateProduct = BehaviorRelay.createDefault<Any>(Optional.empty<Any>())
        // Filled per product change, as judged by ProductDetailMapper(8). This relay is separate
        // from the commentPair LiveData.
        val comments = BehaviorRelay.createDefault<Any>(Optional.empty<Any>())
        // Two pipelines use this relay. fetchConditionalDiscount writes into it by passing the
        // relay itself as the subscriber. A later pipeline reads it back, filtered by
        // ProductDetailMapper(13).
        val conditionalDiscount = BehaviorRelay.createDefault<Any>(Optional.empty<Any>())
        // Fetched once, from the first product, and only when ResponseMappers(29) passes.
        val productRelations = BehaviorRelay.createDefault<Any>(emptyList<Any>())
        // Rebuilt for product and variant pairs that pass ProductDetailMapper(0). switchMap drops
        // a still-running request when the pair changes.
        val loyalty = BehaviorRelay.createDefault<Any>(Optional.empty<Any>())

        // Supplies the screen's ProductDetailFragmentArgs. It is read twice below, for
        // goNextDirectionIfPossible and for the deep link code.
        val argsLazy = lazy(ProductDetailSupplier2(this, 4))
        // Timer thread for the debounces. The combiner merges ten sources, but only productSubject
        // and selectedProductSubject lack defaults, so content first appears once both exist. The
        // 150 ms debounce collapses bursts, such as a product and its default variant arriving
        // together, into one rebuild.
        val computation = Schedulers.computation()

        // combiner
        addDisposable(
            RxCombine.combineLatest(
                productSubject, selectedProductSubject, productInfoSubject, coupons, productBasedWidgets,
                alternateProduct, productWidgets, selectionSections, productRelations, loyalty,
                ContentCombiner()
            )
                .debounce(150L, TimeUnit.MILLISECONDS, computation)
                .map(ViewModelMappers(this, 5)::map)
                .compose(LoadingTransformer(apiHandler))
                .map(ResponseMappers(27, this))
                .map(ViewModelMappers(this, 6)::map)
                .pairwise(Optional.empty<Any>(), ProductDetailCombiner2(this)::apply)
                .subscribeOn(computation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentLiveData::setThreadingValue, FirebaseCrashlytics.getInstance()::recordException)
        )

        // registerSelection
        val productChanges = productSubject.distinctUntilChanged(ProductDetailCombiner2(5))
        // A city error is replaced by an empty Optional via ErrorFallbacks(5, this), so the
        // selection combination is not ended by a failing city source.
        val cityChanges = appBehaviour.city
            .onErrorDefault(Optional.empty<app.model6.CityModel>() as Optional<app.model6.CityModel?>, ErrorFallbacks(5, this))
            .distinctUntilChanged()
        // Product, selection value and city are combined; switchMap cancels a pending sales detail
        // lookup when any of them changes. The result replaces productInfoSubject, which in turn
        // drives the footer, selection sections and alternate product.
        addDisposable(
            Observable.combineLatest(productChanges, selectionSubject, cityChanges, ProductDetailCombiner(this, 0))
                .filter(ResponseMappers(25))
                .map(ResponseMappers(26))
                .switchMap(ViewModelMappers(this, 4))
                .doOnNext(ProductDetailAction(this, 3))
                .map(LambdaDispatcher(8))
                .observeOn(workerScheduler)
                .subscribe({ productInfoSubject.accept(it as Optional<Any>) }, FirebaseCrashlytics.getInstance()::recordException)
        )
        // Widget requests pass a distinctUntilChanged step and are handled one at a time with
        // concatMap. Their result also replaces productInfoSubject, so the latest writer from
        // either pipeline wins.
        addDisposable(
            widgetSubject.subscribeOn(workerScheduler)
                .distinctUntilChanged()
                .map(ViewModelMappers(this, 0)::map)
                .filter(ResponseMappers(23))
                .concatMap(ViewModelMappers(this, 1))
                .doOnNext(ViewModelMappers(this, 2))
                .map(ResponseMappers(24))
                .observeOn(workerScheduler)
                .subscribe({ productInfoSubject.accept(it as Optional<Any>) }, FirebaseCrashlytics.getInstance()::recordException)
        )

        // registerHeader
        val selectedChanges = selectedProductSubject.distinctUntilChanged(ProductDetailMapper(29))
        // The header reacts only to selection values passing LambdaDispatcher(0). Pushing
        // headerTimeSubject forces a rebuild with the same selection.
        val selectionFilter = selectionSubject.filter(LambdaDispatcher(0))
        // Skips header models judged equal by LambdaDispatcher(1), so the LiveData is not re-set with
        // an equivalent value.
        addDisposable(
            Observable.combineLatest(selectedChanges, selectionFilter, headerTimeSubject, ProductDetailCombiner(this, 1))
                .distinctUntilChanged(LambdaDispatcher(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(headerLiveData::setThreadingValue, FirebaseCrashlytics.getInstance()::recordException)
        )

        // registerFooter
        addDisposable(
            Observable.combineLatest(
                selectedProductSubject, productInfoSubject, footerTimeSubject, ProductDetailCombiner(this, 2)
            )
                .subscribeOn(workerScheduler)
                .distinctUntilChanged(LambdaDispatcher(6))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(footerLiveData::setThreadingValue, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchCoupons
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .distinctUntilChanged(LambdaDispatcher(4))
                .map(ViewModelMappers(this, 29)::map)
                .concatMap(ProductDetailAction(this, 0))
                .doOnNext(ProductDetailAction(this, 1))
                .doOnNext(ProductDetailAction(this, 2))
                .observeOn(workerScheduler)
                .subscribe(coupons::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchAlternateProduct
        addDisposable(
            productInfoSubject.subscribeOn(workerScheduler)
                .filter(ProductDetailMapper(27))
                .concatMap(ViewModelMappers(this, 27))
                .map(ProductDetailMapper(28))
                .observeOn(workerScheduler)
                .subscribe(alternateProduct::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchProductRelations
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .take(1)
                .map(ResponseMappers(28))
                .filter(ResponseMappers(29))
                .concatMap(ViewModelMappers(this, 7))
                .subscribeOn(workerScheduler)
                .observeOn(workerScheduler)
                .subscribe(productRelations::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // initSelectionBasedSections
        addDisposable(
            productInfoSubject.subscribeOn(workerScheduler)
                .map(ViewModelMappers(this, 26)::map)
                .observeOn(workerScheduler)
                .subscribe(selectionSections::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchOtherSellers
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .distinctUntilChanged(ProductDetailMapper(5))
                .map(ProductDetailMapper(6))
                .concatMap(ViewModelMappers(this, 12))
                .observeOn(workerScheduler)
                .subscribe(otherSellers::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchMoreSuggestCategory
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .take(1)
                .distinctUntilChanged(ProductDetailMapper(16))
                .map(ProductDetailMapper(17))
                .concatMap(ViewModelMappers(this, 18))
                .map(ProductDetailMapper(18))
                .observeOn(workerScheduler)
                .subscribe(moreSuggestCategory::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchRealTimeWidget
        addDisposable(
            Observable.combineLatest(productSubject, selectedProductSubject, appBehaviour.city, DetailWidgetCombiner(0))
                .distinctUntilChanged(ProductDetailMapper(19))
                .concatMap(ViewModelMappers(this, 20))
                .subscribeOn(workerScheduler)
                .observeOn(workerScheduler)
                .subscribe(realTimeWidget::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchComments
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .distinctUntilChanged(ProductDetailMapper(8))
                .concatMap(ViewModelMappers(this, 14))
                .map(ProductDetailMapper(9))
                .observeOn(workerScheduler)
                .subscribe(comments::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchConditionalDiscount
        addDisposable(
            Observable.combineLatest(
                productSubject.distinctUntilChanged(ProductDetailMapper(7)),
                lastClickTimeSubject,
                ProductDetailCombiner2(2)
            )
                .switchMap(ViewModelMappers(this, 13))
                .observeOn(workerScheduler)
                .subscribe(conditionalDiscount, FirebaseCrashlytics.getInstance()::recordException)
        )

        // initProductBasedWidgets
        addDisposable(
            Observable.combineLatest(
                moreSuggestCategory, realTimeWidget, comments, conditionalDiscount, otherSellers, DetailCombiner()
            )
                .debounce(200L, TimeUnit.MILLISECONDS, computation)
                .subscribeOn(workerScheduler)
                .observeOn(workerScheduler)
                .subscribe(productBasedWidgets::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchRecommendedProducts
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .take(1)
                .map(ProductDetailMapper(20))
                .distinctUntilChanged(ProductDetailMapper(22))
                // the product's default variant is pushed right after the product on this thread
                // (ProductLoadHandlers): taken on the thread's next turn, the product finds it
                .observeOn(workerScheduler)
                .withLatestFrom(selectedProductSubject, ProductDetailCombiner2(4))
                .concatMap(ViewModelMappers(this, 21))
                .doOnNext(ViewModelMappers(this, 22))
                .map(ProductDetailMapper(21))
                .observeOn(workerScheduler)
                .subscribe(recommendedProducts::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchAdvertProducts
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .take(1)
                .map(ProductDetailMapper(12))
                .distinctUntilChanged(ProductDetailMapper(14))
                // the product's default variant is pushed right after the product on this thread
                // (ProductLoadHandlers): taken on the thread's next turn, the product finds it
                .observeOn(workerScheduler)
                .withLatestFrom(selectedProductSubject, ProductDetailCombiner2(3))
                .concatMap(ViewModelMappers(this, 17))
                .map(ProductDetailMapper(15))
                .observeOn(workerScheduler)
                .subscribe(advertProducts::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchSuggestedProduct
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .take(1)
                .distinctUntilChanged(ProductDetailMapper(10))
                .map(ProductDetailMapper(11))
                .concatMap(ViewModelMappers(this, 15))
                .doOnNext(ViewModelMappers(this, 16))
                .observeOn(workerScheduler)
                .subscribe(suggestedProducts::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // fetchLastVisitedProduct
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .take(1)
                .distinctUntilChanged(ProductDetailMapper(3))
                .concatMap(ViewModelMappers(this, 10))
                .doOnNext(ViewModelMappers(this, 11))
                .observeOn(workerScheduler)
                .subscribe(lastVisitedProducts::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // initProductWidgets
        addDisposable(
            Observable.combineLatest(
                suggestedProducts, recommendedProducts, lastVisitedProducts, advertProducts, WidgetListCombiners(1)
            )
                .debounce(300L, TimeUnit.MILLISECONDS, computation)
                .map(LambdaDispatcher(7))
                .subscribeOn(workerScheduler)
                .observeOn(workerScheduler)
                .subscribe(productWidgets::accept, FirebaseCrashlytics.getInstance()::recordException)
        )

        // initLegalPermission
        addDisposable(
            productSubject.subscribeOn(workerScheduler)
                .take(1)
                .map(LambdaDispatcher(2))
                .filter(ViewModelMappers(this, 28))
                .map(LambdaDispatcher(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(legalPermissionLiveData::setThreadingValue, FirebaseCrashlytics.getInstance()::recordException)
        )

        // Reacts only to conditional-discount values passing ProductDetailMapper(13). Results are
        // processed in order, and repeats judged equal by ProductDetailMapper(23) are dropped.
        addDisposable(
            conditionalDiscount.filter(ProductDetailMapper(13))
                .concatMap(ViewModelMappers(this, 19))
                .distinctUntilChanged(ProductDetailMapper(23))
                .subscribe(ViewModelMappers(this, 23))
        )

        // goNextDirectionIfPossible
        val args = argsLazy.value as ProductDetailFragmentArgs
        // Runs 300 ms after the product, variant and product-based widgets settle.
        // ViewModelMappers(this, 24) decides whether to continue, and ClickDispatcher(21, args,
        // this) receives each passing value.
        addDisposable(
            Observable.combineLatest(productSubject, selectedProductSubject, productBasedWidgets, DetailWidgetCombiner(1))
                .subscribeOn(workerScheduler)
                .debounce(300L, TimeUnit.MILLISECONDS, computation)
                .filter(ViewModelMappers(this, 24))
                .doOnNext(ViewModelMappers(this, 25))
                .observeOn(workerScheduler)
                .subscribe(io.reactivex.functions.Consumer<Any> { ClickDispatcher(21, args, this).invoke(it) }, FirebaseCrashlytics.getInstance()::recordException)
        )

        // The deep link code is sent with the device id. A missing code is sent as an empty
        // string.
        val productCode = (argsLazy.value as ProductDetailFragmentArgs).bundleDeepLink
        addDisposable(
            featureFlags.execute(
                CampaignUseCase.Request(DeviceInfo.deviceId, productCode ?: ""),
                LiveDataConsumer(commentPair, 19)
            )
        )

        // fetchLoyalty
        addDisposable(
            Observable.combineLatest(productSubject, selectedProductSubject, ProductDetailCombiner2(1))
                .subscribeOn(workerScheduler)
                .filter(ProductDetailMapper(0))
                .map(ProductDetailMapper(1))
                .switchMap(ViewModelMappers(this, 8))
                .map(ProductDetailMapper(2))
                .observeOn(workerScheduler)
                .subscribe(loyalty::accept, FirebaseCrashlytics.getInstance()::recordException)
        )
    }

    /**
     * Reports one impression per call, using the product's code, its list position and list name,
     * and the selected variant's code when one exists.
     */
    fun trackProductList(product: ProductViewModel) {
        val listOfProducts = listOf(SeenProduct(product.code, product.position))
        analyticsManager.trackProductImpressions(
            listOfProducts,
            Ani.SourceType.ProductDetail,
            product.listName,
            (selectedProductSubject.value?.unwrapOrNull() as ProductDetailVariantModel?)?.code
        )
    }

    /**
     * product.ads must be non-null; the !! calls throw NullPointerException otherwise. Missing
     * detail ids are sent as an empty list.
     */
    fun trackAdsImpressions(product: ProductViewModel) {
        // A missing ad id is sent as an empty string.
        analyticsManager.trackAdImpressions(
            product.adId ?: "",
            Ani.SourceType.ProductDetail,
            listOf(product.ads!!.summary),
            product.ads!!.detailIds ?: emptyList()
        )
    }

    /**
     * Checks run in a fixed order. Without product info it returns with no callback. A variant
     * group with no selection gives VariantSelectionRequired. An available product starts
     * DetailTextBuilder. Anything else gives NotAvailableError built from the availability title and
     * description.
     */
    fun proceedWithPurchase(
        isVariantFeedback: Boolean,
        variantChanged: Boolean,
        onProductFeedback: ProductDetailSupplier,
        errorProductFeedback: ProductDetailLambda,
    ) {
        // Without sales detail there is nothing to check, so neither callback runs.
        val productDetail = productInfoSubject.value?.unwrapOrNull() as ProductSalesDetail? ?: return
        // Variant groups are read from the last content model posted to contentState. Before any
        // content exists, the list is empty and the variant check passes.
        val features = (contentState.value as DetailUIModel?)?.features ?: emptyList()
        val variants = features.filterIsInstance<FeatureVariant>()
        // every variant group has a selected item
        val allSelected = variants.map { variant -> variant.features.any { it.selected } }.all { it }
        // Personalization is needed only when the selected variant has customization groups, the
        // filter state does not say to reuse the previous filter, and the call is not reacting to
        // a variant change.
        val needsPersonalization = (selectedProductSubject.value?.unwrapOrNull() as ProductDetailVariantModel?)?.customizables.isNullOrEmpty() == false &&
            cacheSession?.usePreviousFilter != true && !variantChanged
        val message = productDetail.productAvailable?.message
        // The availability message is shown only when it is non-empty and this is not variant
        // feedback.
        val showMessage = !(message.isNullOrEmpty() || isVariantFeedback)
        // Features must be non-empty for this check to apply, so a product with no features never
        // gets VariantSelectionRequired.
        if (features.isNotEmpty() && !allSelected) {
            val missingVariants = variants.filter { variant ->
                !variant.features.any { it.selected }
            }
            errorProductFeedback.invoke(VariantSelectionRequired)
            return
        }
        // A missing availability block counts as not available.
        val productAvailable = productDetail.productAvailable?.isAvailable == true
        if (productAvailable) {
            // Availability passed, so DetailTextBuilder takes both callbacks and the
            // personalization and message flags and continues the purchase.
            DetailTextBuilder(
                productDetail,
                needsPersonalization,
                this,
                errorProductFeedback,
                showMessage,
                onProductFeedback
            ).invoke()
            return
        }
        val productModel = productDetail.productAvailable
        // Title and message default to empty strings when the availability block is null.
        errorProductFeedback.invoke(
            NotAvailableError(
                productModel?.title ?: "",
                productModel?.message ?: ""
            )
        )
    }

    fun buildDetailModel(
        product: ProductDetail,
        productVariant: ProductDetailVariantModel?,
        campaignTag: String,
        navFlag: Optional<*>
    ): CommentListAction {
        // Computed before the seller check, because resolveSolroRexAction receives this label text
        // as its matrixUuid argument.
        val label = getAddToCartLabel(productVariant, product)
        // navFlag is expected to hold an OtherSellerResponse, or to be empty.
        val salesInfo = navFlag.unwrapOrNull() as app.model6.OtherSellerResponse?
        val pair = resolveSolroRexAction(
            salesInfo?.sellerQuestions,
            product.product.id,
            label,
            product.product.showVariants
        )
        // The first element is cast to NavDirections, which holds for every branch of
        // resolveSolroRexAction.
        val action = pair.first as NavDirections
        val labelRes = pair.second
        val productId = product.product.id
        val groupId = product.product.groupId
        // Uses the variant's first image. An empty list or a missing variant gives an empty
        // string.
        val image = productVariant?.images?.let { list ->
            (if (list.size > 0) list[0] else "") as String
        } ?: ""
        val title = product.product.name
        val code = productVariant?.code ?: ""
        val productCode = product.product.code
        // The seller name is the marketplace seller's; a product without one gives an empty string.
        val sellerName = product.marketplace?.title ?: ""
        // The review summary's no-data text is set in place before it is put into the model.
        val model = product.reviewSummaryModel?.also { it.noDataMessage = campaignTag }
        // The variant is required from this point: price and dateBasedDiscount are read through
        // !!, so a null variant throws here.
        val price = productVariant?.price!!
        val discount = productVariant!!.dateBasedDiscount
        val isVariant = product.product.showVariants
        // Seller questions are enabled only when the response explicitly says true; null at any
        // level gives false.
        val sellerQaEnabled =
            (navFlag.unwrapOrNull() as app.model6.OtherSellerResponse?)?.sellerQuestions?.showSellerQuestions == true
        // The chosen direction is wrapped for deferred navigation before being passed to
        // CommentListAction.
        val parcelize = pendingNavigationOf(action)
        return CommentListAction(
            image,
            title,
            code,
            productCode,
            sellerName,
            label,
            model,
            price,
            parcelize,
            productId,
            groupId,
            discount,
            isVariant,
            sellerQaEnabled,
            labelRes
        )
    }

    /**
     * targetViewGroup is a string resource id used as the label. A null or empty text adds nothing
     * to items.
     */
    fun appendHighlightedText(
        targetViewGroup: Int,
        text: String?,
        items: ArrayList<Any>
    ) {
        text?.takeIf { it.isNotEmpty() }?.let { safeText ->
            val label = resources.getString(targetViewGroup)
            // Example: label "Brand" and text "Acme" give "Brand Acme".
            val textValue = "$label $safeText"
            val spannableString = SpannableString(textValue)
            val querySequence = label.toString()
            val templateSequence = spannableString.toString()
            // The label is the prefix of textValue, so startIndex is 0 and the span covers the
            // label. For "Brand Acme" that is 0 to 5, which bolds "Brand".
            val startIndex = templateSequence.indexOf(querySequence)
            val endIndex = startIndex + label.length
            if (startIndex != -1 && endIndex <= spannableString.toString().length) {
                spannableString.setSpan(
                    AnnotationBuilder(
                        font = FontType.SEMI_BOLD
                    ).toAnnotation(),
                    startIndex,
                    endIndex,
                    0x21
                )
            }
            // The spannable is added to items even when no span was set.
            items.add(spannableString)
        }
    }

    /**
     * Returns a pair of the direction to open and the string resource for its button. The label
     * depends only on whether sellerQuestion is present.
     */
    fun resolveSolroRexAction(
        sellerInfo: app.model6.SellerQuestionsModel?,
        sourceDepth: Int,
        matrixUuid: String,
        enabled: Boolean
    ): Pair<Any, Int> {
        val safeActionDetails: Any = when {
            // A seller question, when present, opens the button sheet with the product id, label
            // and variant flag.
            sellerInfo?.sellerQuestion != null -> buttonSheetAction(
                sourceDepth,
                matrixUuid,
                enabled
            )

            else -> {
                // Logged-in users get ProductDetailAskAction directly. Guests get a navigation to
                // cytaLiaFragment carrying the id under "productId".
                if (localRepo.isReady()) {
                    ProductDetailAskAction(sourceDepth)
                } else {
                    val nt = Bundle().apply {
                        // Puts the product id under the key "productId" for the screen reached
                        // after authentication.
                        putInt("productId", sourceDepth)
                    }
                    authAction(
                        direction = NavDirectionParcelize(
                            R.id.cytaLiaFragment,
                            nt
                        )
                    )
                }
            }
        }
        val safeActionLabel = when {
            sellerInfo?.sellerQuestion != null -> R.string.product_detail_seller_qa
            else -> R.string.product_detail_ask_seller
        }
        return Pair(safeActionDetails, safeActionLabel)
    }

    /**
     * Adds variant rows to items only for products that show variants and have both variants and
     * features. Otherwise items stays unchanged.
     */
    fun buildVariantItems(items: ArrayList<Any>, product: ProductDetail) {
        if (product.product.showVariants) {
            val combinations = product.variants
            if (combinations.isNullOrEmpty()) return
            val features = product.features
            if (features.isNullOrEmpty()) return

            // groups that offer exactly one option which is available
            val singleChoiceCount = features.count { feature ->
                val options = feature.list ?: emptyList()
                // Example: a group with options [S(active)] counts. A group with [S(active), M]
                // does not, and neither does one with [S(inactive)].
                options.size == 1 && options.count { it.active } == 1
            }
            // When every group offers exactly one available option there is nothing to choose. A
            // single summary text row replaces the selectors, bolded from the start up to the
            // first ':'.
            if (singleChoiceCount == features.size) {
                // Each feature is turned into text by ProductDetailMapper(26), and the texts are
                // joined with " - ".
                val summary = SpannableString(features.joinToString(" - ", transform = { ProductDetailMapper(26).invoke(it) as CharSequence }))
                val colonIndex = summary.indexOf(':')
                summary.setSpan(AnnotationBuilder(font = FontType.SEMI_BOLD).toAnnotation(), 0, colonIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                items.add(SingleVariant(summary))
                return
            }

            // Feature types 2, 9, 10 and 11 become selectors; any other type is skipped and adds
            // no row. index is the feature's place among all features, including skipped ones.
            features.forEachIndexed { index, feature ->
                val ids = when (feature.type ?: 0) {
                    2 -> DetailIds.SCALE_VARIANT
                    9 -> DetailIds.SIZE_VARIANT
                    10 -> DetailIds.BODY_VARIANT
                    11 -> DetailIds.COLOR_VARIANT
                    else -> null
                }
                if (ids != null) {
                    val title: SpannableString
                    // Only a colour group with a selected option shows that option's name, as
                    // "Name: Red". The name part is clickable through ProductDetailSupplier2(this,
                    // 2).
                    if (ids == DetailIds.COLOR_VARIANT) {
                        val selectedName = (feature.list ?: emptyList()).firstOrNull { it.selected }?.name
                        if (!selectedName.isNullOrEmpty()) {
                            title = SpannableString("${feature.name ?: ""}: $selectedName")
                            title.makeClickable(selectedName, ProductDetailSupplier2(this, 2))
                        } else {
                            title = SpannableString(feature.name ?: "")
                        }
                    } else {
                        title = SpannableString(feature.name ?: "")
                    }
                    val options = feature.list ?: emptyList()
                    // Chips are at least 48 dp wide.
                    val minWidth = 48.dpToPx()
                    // Only body variants are measured. Example: body names measuring 40 px and 130
                    // px give maxTextWidth 130, and the width becomes the larger of 130 and 48 dp
                    // in pixels.
                    val maxTextWidth = if (ids == DetailIds.BODY_VARIANT) {
                        options.maxOfOrNull { (bodyTextPaint.value as TextPaint).measureText(it.name).roundToInt() } ?: 0
                    } else {
                        0
                    }
                    var selectedIndex = options.indexOfFirst { it.selected }
                    // A group with one option and no selection gets that option selected. This
                    // changes the option object itself, and the copies made next carry the
                    // selection.
                    if (selectedIndex == -1 && options.size == 1) {
                        options.first().selected = true
                        selectedIndex = 0
                    }
                    // The copies record which feature group they belong to, while chip positions
                    // count options within the group.
                    val copies = options.map { it.copy(position = index) }
                    val chips = options.mapIndexed { position, item ->
                        VariantChip(position, item.name, item.active)
                    }
                    val width = Integer.max(maxTextWidth, minWidth)
                    // True when no option in the group is active.
                    val noneAvailable = options.none { it.active }
                    items.add(FeatureVariant(title, copies, chips, ids, selectedIndex, width, noneAvailable))
                }
            }
        }
    }

    /**
     * A feature with a link loads a different product page. A feature without one changes the
     * selection within the product already loaded.
     */
    fun updateFeature(feature: ProductDetailFeatureItemViewModel) {
        if (!feature.link.isNullOrEmpty()) {
            // Clears the stored previous-filter choice before the new page loads.
            cacheSession?.usePreviousFilter = null
            val request = productRequest
            val featureId = feature.featureId
            val hasUrl = !feature.link.isNullOrEmpty()
            val url = feature.link ?: ""
            // The new request keeps the current request's other fields and sets the link and this
            // feature's option id.
            fetchProduct(request.copy(productLink = select(hasUrl, url, productRequest.productLink), optionId = featureId))
            return
        }
        // Takes the loaded product once, maps it with this feature through FeatureMappers(4,
        // feature), and pushes the result as the new selected variant. That change drives the
        // header, footer, selection and loyalty pipelines.
        productSubject
            .subscribeOn(workerScheduler)
            .take(1)
            .map(FeatureMappers(4, feature))
            .observeOn(workerScheduler)
            .compose(FeatureLoadingTransformer(apiHandler))
            .subscribe(selectedProductSubject::accept, FirebaseCrashlytics.getInstance()::recordException)
            .apply { addDisposable(this) }
    }

    fun shouldShowLegalPermission(product: ProductDetailProductViewModel): Boolean {
        // Shows the permission only when it is required and has text, and the stored acceptance
        // flag is not true. The flag is read under the user key when localRepo.isReady() and under
        // the guest key otherwise; a missing value counts as false. No permission data gives
        // false.
        return product.legalPermissionData?.let { perm ->
            perm.isRequiredLegalPermission == true && perm.textData != null && select(
                localRepo.isReady(),
                LocalKeys.CS_USER_LEGAL_PERM,
                LocalKeys.CS_GUEST_LEGAL_PERM
            ).key.let { key ->
                localRepo.getOrDefault(Boolean::class, key, false) != true
            }
        } ?: false
    }

    /**
     * Example: a variant with customization groups gives the design label. Otherwise productType 1
     * gives the purchase label, and any other type gives the add-to-basket label.
     */
    fun getAddToCartLabel(productVariant: ProductDetailVariantModel?, product: ProductDetail): String {
        val countChecker = product.productType
        val isVariantAvailable = productVariant?.customizables.isNullOrEmpty()
        val nonNull = !isVariantAvailable
        val designSelected = if (cacheSession != null) false else null
        return resources.getString(
            when {
                designSelected != true && nonNull -> R.string.design
                countChecker == 1 -> R.string.purchase
                else -> R.string.pd_purchase_add_basket
            }
        )
    }

    /**
     * Pushes a click time only when at least one second has passed since the last pushed time.
     * Example: last 10_000 ms; a click at 10_600 is ignored, and one at 11_200 is pushed.
     */
    fun emitThrottledClick() {
        val currentTime = System.currentTimeMillis()
        val lastProcessedTime = lastClickTimeSubject.value.longOrZero()
        if (currentTime - lastProcessedTime >= 1000L) {
            lastClickTimeSubject.accept(currentTime)
        }
    }

    /**
     * Stamps each item with the page name and the selected variant's code (empty without one), and
     * numbers the items. Example: three items get positions 1, 2, 3 and index 0, 1, 2.
     */
    fun applyItemMetadata(page: String, items: List<ProductViewModel>) {
        val container = (selectedProductSubject.value?.unwrapOrNull() as ProductDetailVariantModel?)?.code.orEmpty()
        var listing = 0
        items.forEach { item ->
            item.listName = page
            item.position = ++listing
            item.parentCode = container
            item.index = listing - 1
        }
    }

    /**
     * Shows loading before the request starts. The product and its default variant come back
     * through ProductLoadHandlers(this, 0).
     */
    fun fetchProduct(request: AddToCartUseCase.Request) {
        showLoading.postValue(true)
        productRequest = request
        productRequest = request.copy(productLink = request.productLink.replace("product-detail/", ""))
        addDisposable(productService.execute(request, ProductLoadHandlers(this, 0)))
    }

    companion object {
        /**
         * Bolds only the first occurrence of substring in source. Example: "Red shoes" with
         * "shoes" gives a span from 4 to 9. A substring that is not found, or one that fails
         * isNotNullOrEmpty, leaves the text without a span.
         */
        @JvmStatic
        fun highlightSubstring(source: String, substring: String?): SpannableStringBuilder {
            var start: Int
            val spannableString = SpannableStringBuilder(source)
            if (substring.isNotNullOrEmpty()) {
                if (source.indexOf(substring!!).also { start = it } >= 0) {
                    val end = start + substring.length
                    spannableString.setSpan(
                        AnnotationBuilder(font = FontType.SEMI_BOLD).toAnnotation(),
                        start,
                        end,
                        0x22
                    )
                }
            }
            return spannableString
        }
    }
}
