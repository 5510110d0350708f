package app.component;

import androidx.lifecycle.SavedStateHandle;
import android.content.res.Resources;
import api.ApiService;
import api.LocalDataBridge;
import app.local.LocalBytesStore;
import app.local.LocalStorage;
import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.rallemex.network.usecases.valletix.ComplaintGetUseCase;
import productmapping.ProductMapUseCase;
import com.rallemex.shared.managers.AnalyticsManager;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import api.request.ApiFetcher;
import api.request.CustomizationRepository;
import api.request.GetDeliveryTimesUseCase;
import api.request.OrderFetchUseCase;
import api.request.OrderItemCustomizer;
import api.request.OrderItemFetcher;
import api.request.OrderItemLoader;
import api.request.ProductInfoUseCase;
import api.request.RequestFetcher;
import api.request2.ResponseFetcher;
import api.retry.ApiResponseLoader;
import cancellation.CancellationRefundFetcher;
import api.retry.AvailabilityCheck;
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase;
import api.retry.CustomerReminderProductUseCase;
import api.retry.ProductUseCase;
import api.retry.RefundImageUploader;
import api.retry.RequestUseCase;
import unnamed.LocalRepository;

import com.rallemex.rallemex.network.usecases.segment.SegmentCollectionProductGetUseCase;
import app.coupon.mapper.CouponInputMapper;
import app.coupons.CampaignUseCase;
import app.coupons.CollectedCouponUseCase;
import app.coupons.CouponByIdGetUseCase;
import app.coupons.CouponBySectionGetUseCase;
import app.coupons.CouponCategoryUseCase;
import app.coupons.CouponUseCase;
import app.coupons.CouponsWithSectionsGetUseCase;
import app.coupons.CsCategoryCouponUseCase;
import app.camera.media.CameraCallbacks;
import javax.inject.Provider;
import dagger.hilt.internal.GeneratedComponent;
import app.district.DistrictRepository;
import app.district.KeyValueRepository;
import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase;
import com.rallemex.rallemex.network.usecases.ani.AniKeywordMapUseCase;
import app.events.ContextHolder;
import app.filter.AddToCartUseCase;
import app.filter.DataFetchUseCase;
import app.filter.FilterListUseCase;
import app.filter.LoadingRequestFetcher;
import app.filter.ProductRequestLoader;
import app.lifecycle.HandlerLifecycle;
import app.payment.cardinfo.CardInfoSender;
import personalization.PersonalizationRepository;
import app.refund.RefundContext;
import app.reviews2.ReviewLoader;
import app.reviews2.SearchRequestService;
import app.rx.CsRequestFetcher;
import app.rx.OrderUseCase;
import app.rx.TokenFetcher;
import app.rxadapter.ProductRepository;
import app.tablist.PageLoadUseCase;
import app.tablist.TabsUseCase;
import order.update.UpdateTextResolver;
import product.detail.ProductDetailFetcher;
import product.detail.QuestionLikeUseCase;
import requests.ProductFetcher;
import reflect.annotations.ByteWriter;
import jalnerel.DemandRepository;
import viewmodel.ViewModelScope;
import viewmodel.ViewModelStore;

import com.rallemex.rallemex.network.usecases.GeneralSettingsUseCase;
import com.rallemex.rallemex.network.usecases.ResourcesUseCase;
import com.rallemex.rallemex.network.usecases.SendingReasonsGetUseCase;
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase;
import com.rallemex.rallemex.network.usecases.address.AddressDeleteUseCase;
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase;
import com.rallemex.rallemex.network.usecases.address.AddressPostUseCase;
import com.rallemex.rallemex.network.usecases.address.AddressPutUseCase;
import com.rallemex.rallemex.network.usecases.address.AddressSuggestUseCase;
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase;
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.CustomerInteractionsDeleteUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.ReportContentOrUserUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationDeleteUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationGetUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionPostUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsProductGetUseCase;
import com.rallemex.rallemex.network.usecases.auth.ChangePasswordUseCase;
import com.rallemex.rallemex.network.usecases.auth.ForgotPasswordUseCase;
import com.rallemex.rallemex.network.usecases.auth.EmailAndPasswordLoginUseCase;
import com.rallemex.rallemex.network.usecases.auth.FacebookLoginUseCase;
import com.rallemex.rallemex.network.usecases.auth.GoogleLoginUseCase;
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase;
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase;
import com.rallemex.rallemex.network.usecases.auth.RecoverOrChangePasswordUseCase;
import com.rallemex.rallemex.network.usecases.auth.RecoveryPasswordUseCase;
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase;
import com.rallemex.rallemex.network.usecases.campaigns.CampaignsGetUseCase;
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase;
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerChatInfoUseCase;
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertMessageUseCase;
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertRatingUseCase;
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadFilesNamesUseCase;
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase;
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.BanksGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CancelDiscountUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CardMessageOrderGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CardMessagesGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CheckoutPayGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CheckoutUseLoyaltyPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.DiscountPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.RemoveShoppingCartPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.SalesContractGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.ShoppingCartCouponsGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.UpdateShoppingCartItemQuantityPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.UpdateShoppingCartPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypesGetUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionAddProductUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionDetailGetUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionFollowPostUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionFollowToggleUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionListUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionNewUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionOrFavoriteProductGetUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionProductDeleteUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionProductUpdateUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionSettingsUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionUnfollowPostUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionUpdateUseCase;
import com.rallemex.rallemex.network.usecases.common.CommonUploadUrlsUseCase;
import com.rallemex.rallemex.network.usecases.common.ServerTimeUseCase;
import com.rallemex.rallemex.network.usecases.common.garvadex.GetGarvaDexSettingsUseCase;
import com.rallemex.rallemex.network.usecases.common.garvadex.GarvaDexFilterWithRegionUseCase;
import com.rallemex.rallemex.network.usecases.contents.ContentRefundInfoGetUseCase;
import com.rallemex.rallemex.network.usecases.contents.ContentTemplateUseCase;
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase;
import com.rallemex.rallemex.network.usecases.contents.SeoContentUseCase;
import com.rallemex.rallemex.network.usecases.coupon.BranchCouponsGetUseCase;
import com.rallemex.rallemex.network.usecases.coupon.CouponCollectUseCase;
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase;
import com.rallemex.rallemex.network.usecases.credit.CreditCalculateUseCase;
import com.rallemex.rallemex.network.usecases.credit.CreditHeaderUseCase;
import com.rallemex.rallemex.network.usecases.customer.CheckCustomerPhoneUseCase;
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase;
import com.rallemex.rallemex.network.usecases.customer.CustomerLegalPermissionPostUseCase;
import com.rallemex.rallemex.network.usecases.customer.DemandDetailGetUseCase;
import com.rallemex.rallemex.network.usecases.customer.DemandsGetUseCase;
import com.rallemex.rallemex.network.usecases.customer.DemandsPostUseCase;
import com.rallemex.rallemex.network.usecases.customer.FavoriteGetUseCase;
import com.rallemex.rallemex.network.usecases.customer.FavoriteProductVariantCodeUseCase;
import com.rallemex.rallemex.network.usecases.customer.OrderMessagesGetUseCase;
import com.rallemex.rallemex.network.usecases.customer.ProductMessagesGetUseCase;
import com.rallemex.rallemex.network.usecases.customer.UpdateCustomerContactPermissionUseCase;
import com.rallemex.rallemex.network.usecases.customize.CustomizePhotoUploadUseCase;
import com.rallemex.rallemex.network.usecases.favorite.FavoriteProductsGetUseCase;
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase;
import com.rallemex.rallemex.network.usecases.home.HomeUseCase;
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintPostUseCase;
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintUploadUseCase;
import com.rallemex.rallemex.network.usecases.imageconfirmation.ImageConfirmationGetUseCase;
import com.rallemex.rallemex.network.usecases.imageconfirmation.ImageConfirmationPostUseCase;
import com.rallemex.rallemex.network.usecases.notifications.NotificationsDeleteUseCase;
import com.rallemex.rallemex.network.usecases.notifications.NotificationsGetUseCase;
import com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase;
import com.rallemex.rallemex.network.usecases.order.EasyRefundUseCase;
import com.rallemex.rallemex.network.usecases.order.GetOrderGuestUseCase;
import com.rallemex.rallemex.network.usecases.order.GetOrdersAnonymousUseCase;
import com.rallemex.rallemex.network.usecases.order.OrderDetailUseCase2;
import com.rallemex.rallemex.network.usecases.order.OrderHideUseCase;
import com.rallemex.rallemex.network.usecases.order.LorroVoIssueGetUseCase;
import com.rallemex.rallemex.network.usecases.order.LorroVoIssuePostUseCase;
import com.rallemex.rallemex.network.usecases.order.PostOrderGuestUseCase;
import com.rallemex.rallemex.network.usecases.order.PostSaleUseCase;
import com.rallemex.rallemex.network.usecases.order.VideoCardUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailConditionalDiscountUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductErrorPostUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductGetOrderFilterUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductListUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductListingConditionalDiscountUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductOtherSellersGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductRealtimeMarketingGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductSameDayAlternateProductsGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductShareWinLinkGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase;
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase;
import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase;
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewIssuePostUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewsDislikeDeleteUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.CheckRegisterCardGetUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardDeleteUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardUpdateUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.RegisterCardMessageGetUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase;
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase;
import com.rallemex.corev2.managers.ApiHandler;

/**
 * Scoped component that builds use cases from the singleton component's bindings.
 * Each provider field is created with its own id; id 1 supplies the cached ApiHandler.
 */
public final class DependencyProvider implements ViewModelScope, viewmodelcomponent.ViewModelSource, GeneratedComponent {

	/**
	 * Every builder below reads its bindings through this reference. It calls get() on a provider
	 * field, or, for the context and local storage, reads a field or calls a method directly. Each
	 * ProviderFactory also receives it as its first argument.
	 */
	public final SingletonComponent component;
	/**
	 * Holds the SavedStateHandle passed to the constructor, unchanged; in this file only
	 * savedStateHandleOf reads it.
	 */
	public final SavedStateHandle lifecycleOwner;
	/**
	 * Receives the constructor's ViewModelStore argument, so that assignment compiles only while
	 * ViewModelStore is a subtype of HandlerLifecycle; lifecycleOf hands back this same reference.
	 */
	public final HandlerLifecycle storeOwner;
	/**
	 * Declared as Provider rather than ProviderFactory because it holds whatever
	 * DoubleCheck.provider returns. Every factory method below casts its get() result to
	 * ApiHandler, so the factory with id 1 must yield an ApiHandler. If it yields anything else,
	 * each of those casts throws ClassCastException at call time, not at construction.
	 */
	public final Provider apiHandlerProvider;
	/**
	 * Along with provider2 to provider114 these hold 114 factories, ids 0 and 2 through 114; id 1
	 * has no field of its own because its factory lives only inside apiHandlerProvider. None of
	 * these is wrapped in DoubleCheck, so this class adds no caching to them, and any reuse of
	 * results is left to ProviderFactory.
	 */
	public final ProviderFactory provider0;
	public final ProviderFactory provider2;
	public final ProviderFactory provider3;
	public final ProviderFactory provider4;
	public final ProviderFactory provider5;
	public final ProviderFactory provider6;
	public final ProviderFactory provider7;
	public final ProviderFactory provider8;
	public final ProviderFactory provider9;
	public final ProviderFactory provider10;
	public final ProviderFactory provider11;
	public final ProviderFactory provider12;
	public final ProviderFactory provider13;
	public final ProviderFactory provider14;
	public final ProviderFactory provider15;
	public final ProviderFactory provider16;
	public final ProviderFactory provider17;
	public final ProviderFactory provider18;
	public final ProviderFactory provider19;
	public final ProviderFactory provider20;
	public final ProviderFactory provider21;
	public final ProviderFactory provider22;
	public final ProviderFactory provider23;
	public final ProviderFactory provider24;
	public final ProviderFactory provider25;
	public final ProviderFactory provider26;
	public final ProviderFactory provider27;
	public final ProviderFactory provider28;
	public final ProviderFactory provider29;
	public final ProviderFactory provider30;
	public final ProviderFactory provider31;
	public final ProviderFactory provider32;
	public final ProviderFactory provider33;
	public final ProviderFactory provider34;
	public final ProviderFactory provider35;
	public final ProviderFactory provider36;
	public final ProviderFactory provider37;
	public final ProviderFactory provider38;
	public final ProviderFactory provider39;
	public final ProviderFactory provider40;
	public final ProviderFactory provider41;
	public final ProviderFactory provider42;
	public final ProviderFactory provider43;
	public final ProviderFactory provider44;
	public final ProviderFactory provider45;
	public final ProviderFactory provider46;
	public final ProviderFactory provider47;
	public final ProviderFactory provider48;
	public final ProviderFactory provider49;
	public final ProviderFactory provider50;
	public final ProviderFactory provider51;
	public final ProviderFactory provider52;
	public final ProviderFactory provider53;
	public final ProviderFactory provider54;
	public final ProviderFactory provider55;
	public final ProviderFactory provider56;
	public final ProviderFactory provider57;
	public final ProviderFactory provider58;
	public final ProviderFactory provider59;
	public final ProviderFactory provider60;
	public final ProviderFactory provider61;
	public final ProviderFactory provider62;
	public final ProviderFactory provider63;
	public final ProviderFactory provider64;
	public final ProviderFactory provider65;
	public final ProviderFactory provider66;
	public final ProviderFactory provider67;
	public final ProviderFactory provider68;
	public final ProviderFactory provider69;
	public final ProviderFactory provider70;
	public final ProviderFactory provider71;
	public final ProviderFactory provider72;
	public final ProviderFactory provider73;
	public final ProviderFactory provider74;
	public final ProviderFactory provider75;
	public final ProviderFactory provider76;
	public final ProviderFactory provider77;
	public final ProviderFactory provider78;
	public final ProviderFactory provider79;
	public final ProviderFactory provider80;
	public final ProviderFactory provider81;
	public final ProviderFactory provider82;
	public final ProviderFactory provider83;
	public final ProviderFactory provider84;
	public final ProviderFactory provider85;
	public final ProviderFactory provider86;
	public final ProviderFactory provider87;
	public final ProviderFactory provider88;
	public final ProviderFactory provider89;
	public final ProviderFactory provider90;
	public final ProviderFactory provider91;
	public final ProviderFactory provider92;
	public final ProviderFactory provider93;
	public final ProviderFactory provider94;
	public final ProviderFactory provider95;
	public final ProviderFactory provider96;
	public final ProviderFactory provider97;
	public final ProviderFactory provider98;
	public final ProviderFactory provider99;
	public final ProviderFactory provider100;
	public final ProviderFactory provider101;
	public final ProviderFactory provider102;
	public final ProviderFactory provider103;
	public final ProviderFactory provider104;
	public final ProviderFactory provider105;
	public final ProviderFactory provider106;
	public final ProviderFactory provider107;
	public final ProviderFactory provider108;
	public final ProviderFactory provider109;
	public final ProviderFactory provider110;
	public final ProviderFactory provider111;
	public final ProviderFactory provider112;
	public final ProviderFactory provider113;
	public final ProviderFactory provider114;

	/**
	 * Works in three steps: keep the three references, wrap factory 1 as the cached ApiHandler
	 * source, then build factories 0 and 2 to 114 in ascending id order. Every final field must be
	 * assigned on this single path, so a new factory field needs its assignment here as well or
	 * compilation fails. Each factory receives this before the constructor returns, so one that
	 * read this instance's fields during its own construction would find the later ones still
	 * null.
	 */
	public DependencyProvider(
		SingletonComponent component,
		ActivityComponent subComponent,
		SavedStateHandle lifecycleOwner,
		ViewModelStore storeOwner) {

		this.component = component;
		this.lifecycleOwner = lifecycleOwner;
		this.storeOwner = storeOwner;

		// This is the only factory wrapped by DoubleCheck.provider, and the only one kept as a
		// plain Provider. Every use case built below, and most nested ones, take their ApiHandler
		// from this wrapper. A single object graph such as voucherCollectedWrapper calls get() on
		// it several times.
		apiHandlerProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(component, this, 1, 1));

		// Only the id, the third argument, changes between these constructions; the fourth
		// argument is 1 for every factory, the wrapped one included. DoubleCheck defers its first
		// get(), so factory 1 has not run yet when this line executes.
		provider0 = new ProviderFactory(component, this, 0, 1);

		provider2 = new ProviderFactory(component, this, 2, 1);

		provider3 = new ProviderFactory(component, this, 3, 1);

		provider4 = new ProviderFactory(component, this, 4, 1);

		provider5 = new ProviderFactory(component, this, 5, 1);

		provider6 = new ProviderFactory(component, this, 6, 1);

		provider7 = new ProviderFactory(component, this, 7, 1);

		provider8 = new ProviderFactory(component, this, 8, 1);

		provider9 = new ProviderFactory(component, this, 9, 1);

		provider10 = new ProviderFactory(component, this, 10, 1);

		provider11 = new ProviderFactory(component, this, 11, 1);

		provider12 = new ProviderFactory(component, this, 12, 1);

		provider13 = new ProviderFactory(component, this, 13, 1);

		provider14 = new ProviderFactory(component, this, 14, 1);

		provider15 = new ProviderFactory(component, this, 15, 1);

		provider16 = new ProviderFactory(component, this, 16, 1);

		provider17 = new ProviderFactory(component, this, 17, 1);

		provider18 = new ProviderFactory(component, this, 18, 1);

		provider19 = new ProviderFactory(component, this, 19, 1);

		provider20 = new ProviderFactory(component, this, 20, 1);

		provider21 = new ProviderFactory(component, this, 21, 1);

		provider22 = new ProviderFactory(component, this, 22, 1);

		provider23 = new ProviderFactory(component, this, 23, 1);

		provider24 = new ProviderFactory(component, this, 24, 1);

		provider25 = new ProviderFactory(component, this, 25, 1);

		provider26 = new ProviderFactory(component, this, 26, 1);

		provider27 = new ProviderFactory(component, this, 27, 1);

		provider28 = new ProviderFactory(component, this, 28, 1);

		provider29 = new ProviderFactory(component, this, 29, 1);

		provider30 = new ProviderFactory(component, this, 30, 1);

		provider31 = new ProviderFactory(component, this, 31, 1);

		provider32 = new ProviderFactory(component, this, 32, 1);

		provider33 = new ProviderFactory(component, this, 33, 1);

		provider34 = new ProviderFactory(component, this, 34, 1);

		provider35 = new ProviderFactory(component, this, 35, 1);

		provider36 = new ProviderFactory(component, this, 36, 1);

		provider37 = new ProviderFactory(component, this, 37, 1);

		provider38 = new ProviderFactory(component, this, 38, 1);

		provider39 = new ProviderFactory(component, this, 39, 1);

		provider40 = new ProviderFactory(component, this, 40, 1);

		provider41 = new ProviderFactory(component, this, 41, 1);

		provider42 = new ProviderFactory(component, this, 42, 1);

		provider43 = new ProviderFactory(component, this, 43, 1);

		provider44 = new ProviderFactory(component, this, 44, 1);

		provider45 = new ProviderFactory(component, this, 45, 1);

		provider46 = new ProviderFactory(component, this, 46, 1);

		provider47 = new ProviderFactory(component, this, 47, 1);

		provider48 = new ProviderFactory(component, this, 48, 1);

		provider49 = new ProviderFactory(component, this, 49, 1);

		provider50 = new ProviderFactory(component, this, 50, 1);

		provider51 = new ProviderFactory(component, this, 51, 1);

		provider52 = new ProviderFactory(component, this, 52, 1);

		provider53 = new ProviderFactory(component, this, 53, 1);

		provider54 = new ProviderFactory(component, this, 54, 1);

		provider55 = new ProviderFactory(component, this, 55, 1);

		provider56 = new ProviderFactory(component, this, 56, 1);

		provider57 = new ProviderFactory(component, this, 57, 1);

		provider58 = new ProviderFactory(component, this, 58, 1);

		provider59 = new ProviderFactory(component, this, 59, 1);

		provider60 = new ProviderFactory(component, this, 60, 1);

		provider61 = new ProviderFactory(component, this, 61, 1);

		provider62 = new ProviderFactory(component, this, 62, 1);

		provider63 = new ProviderFactory(component, this, 63, 1);

		provider64 = new ProviderFactory(component, this, 64, 1);

		provider65 = new ProviderFactory(component, this, 65, 1);

		provider66 = new ProviderFactory(component, this, 66, 1);

		provider67 = new ProviderFactory(component, this, 67, 1);

		provider68 = new ProviderFactory(component, this, 68, 1);

		provider69 = new ProviderFactory(component, this, 69, 1);

		provider70 = new ProviderFactory(component, this, 70, 1);

		provider71 = new ProviderFactory(component, this, 71, 1);

		provider72 = new ProviderFactory(component, this, 72, 1);

		provider73 = new ProviderFactory(component, this, 73, 1);

		provider74 = new ProviderFactory(component, this, 74, 1);

		provider75 = new ProviderFactory(component, this, 75, 1);

		provider76 = new ProviderFactory(component, this, 76, 1);

		provider77 = new ProviderFactory(component, this, 77, 1);

		provider78 = new ProviderFactory(component, this, 78, 1);

		provider79 = new ProviderFactory(component, this, 79, 1);

		provider80 = new ProviderFactory(component, this, 80, 1);

		provider81 = new ProviderFactory(component, this, 81, 1);

		provider82 = new ProviderFactory(component, this, 82, 1);

		provider83 = new ProviderFactory(component, this, 83, 1);

		provider84 = new ProviderFactory(component, this, 84, 1);

		provider85 = new ProviderFactory(component, this, 85, 1);

		provider86 = new ProviderFactory(component, this, 86, 1);

		provider87 = new ProviderFactory(component, this, 87, 1);

		provider88 = new ProviderFactory(component, this, 88, 1);

		provider89 = new ProviderFactory(component, this, 89, 1);

		provider90 = new ProviderFactory(component, this, 90, 1);

		provider91 = new ProviderFactory(component, this, 91, 1);

		provider92 = new ProviderFactory(component, this, 92, 1);

		provider93 = new ProviderFactory(component, this, 93, 1);

		provider94 = new ProviderFactory(component, this, 94, 1);

		provider95 = new ProviderFactory(component, this, 95, 1);

		provider96 = new ProviderFactory(component, this, 96, 1);

		provider97 = new ProviderFactory(component, this, 97, 1);

		provider98 = new ProviderFactory(component, this, 98, 1);

		provider99 = new ProviderFactory(component, this, 99, 1);

		provider100 = new ProviderFactory(component, this, 100, 1);

		provider101 = new ProviderFactory(component, this, 101, 1);

		provider102 = new ProviderFactory(component, this, 102, 1);

		provider103 = new ProviderFactory(component, this, 103, 1);

		provider104 = new ProviderFactory(component, this, 104, 1);

		provider105 = new ProviderFactory(component, this, 105, 1);

		provider106 = new ProviderFactory(component, this, 106, 1);

		provider107 = new ProviderFactory(component, this, 107, 1);

		provider108 = new ProviderFactory(component, this, 108, 1);

		provider109 = new ProviderFactory(component, this, 109, 1);

		provider110 = new ProviderFactory(component, this, 110, 1);

		provider111 = new ProviderFactory(component, this, 111, 1);

		provider112 = new ProviderFactory(component, this, 112, 1);

		provider113 = new ProviderFactory(component, this, 113, 1);

		// After this last assignment every final field declared above holds a value, which the
		// compiler checks. The builder methods below can rely on component and apiHandlerProvider
		// having been assigned.
		provider114 = new ProviderFactory(component, this, 114, 1);

	}

	/**
	 * The view model bound under {@code binding} (the numbers app.di.ViewModelKeys gives), built by
	 * this component's view-model-scope factory of that id.
	 */
	@Override
	public Object viewModel(int binding) {
		// Builds a new ProviderFactory on every call instead of reusing the stored field of the
		// same id, and wraps it in nothing, so this method adds no caching. For example,
		// viewModel(5) and provider5.get() go through two distinct factories built from the same
		// arguments: component, this, 5 and 1. Whether the two calls return one object or two is
		// decided inside ProviderFactory.
		return new ProviderFactory(component, this, binding, 1).get();
	}

	public static SavedStateHandle savedStateHandleOf(DependencyProvider provider) {
		// Static, so code holding only a DependencyProvider reference can reach the handle. It
		// returns the very object given to the constructor, so state written through it is seen by
		// every other holder.
		return provider.lifecycleOwner;
	}

	/**
	 * Returns the storeOwner reference passed to the constructor, typed as HandlerLifecycle.
	 */
	public static HandlerLifecycle lifecycleOf(DependencyProvider provider) {
		return provider.storeOwner;
	}

	public final CheckoutPayGetUseCase checkoutPayGetUseCase() {
		// Shows the pattern most builders here follow: the api service binding cast to ApiService,
		// plus the ApiHandler from apiHandlerProvider, which this instance's DoubleCheck wrapper
		// computes once and then returns every time. The use case itself is new on each call. A
		// binding whose object has the wrong type throws ClassCastException here at build time,
		// while a null passes the cast and reaches the constructor as is.
		return new CheckoutPayGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CheckoutUseLoyaltyPostUseCase checkoutUseLoyaltyPostUseCase() {
		return new CheckoutUseLoyaltyPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CitiesGetUseCase citiesGetUseCase() {
		return new CitiesGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CollectionAddProductUseCase collectionAddProductUseCase() {
		// appBehaviour comes third. Among the collection builders it is passed to add product,
		// delete, new, collectionOrFavoriteProductGetUseCase, product delete, product update,
		// follow and unfollow, eight in all.
		return new CollectionAddProductUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CollectionDeleteUseCase collectionDeleteUseCase() {
		return new CollectionDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CollectionDetailGetUseCase collectionDetailGetUseCase() {
		// Detail, settings, update and the CollectionGetUseCase inside collectionGetWrapper are
		// the four collection use cases here built without appBehaviour.
		return new CollectionDetailGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CollectionNewUseCase collectionNewUseCase() {
		return new CollectionNewUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CollectionOrFavoriteProductGetUseCase collectionOrFavoriteProductGetUseCase() {
		return new CollectionOrFavoriteProductGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CollectionProductDeleteUseCase collectionProductDeleteUseCase() {
		return new CollectionProductDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CollectionProductUpdateUseCase collectionProductUpdateUseCase() {
		return new CollectionProductUpdateUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CollectionFollowToggleUseCase collectionFollowPostWrapper() {
		// Arguments are evaluated left to right, so the follow use case, built inline, exists
		// before collectionUnfollowPostUseCase() runs. Both receive the one cached ApiHandler. The
		// unfollow half is a new instance, separate from any returned by a direct call, and
		// changing that builder also changes this toggle.
		return new CollectionFollowToggleUseCase(
			new CollectionFollowPostUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get(),
				(AppBehaviour) component.appBehaviour.get()
			),
			collectionUnfollowPostUseCase()
		);
	}

	public final CollectionSettingsUseCase collectionSettingsUseCase() {
		return new CollectionSettingsUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CollectionUnfollowPostUseCase collectionUnfollowPostUseCase() {
		return new CollectionUnfollowPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CollectionListUseCase collectionGetWrapper() {
		// The outer CollectionListUseCase takes only the inner use case, so the api service and
		// ApiHandler reach it solely through CollectionGetUseCase, which no other builder here
		// exposes on its own.
		return new CollectionListUseCase(
			new CollectionGetUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			)
		);
	}

	public final CollectionUpdateUseCase collectionUpdateUseCase() {
		return new CollectionUpdateUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductFetcher recommendationUseCase() {
		return new ProductFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ContactPermissionsGetUseCase contactPermissionsGetUseCase() {
		// The third argument is component.apiClientProvider cast to LocalStorage. Only three
		// constructions here use that binding: this one, customerLegalPermissionPostUseCase, and
		// the FavoriteProductVariantCodeUseCase inside authWrapper. customerInfoWrapper calls
		// component.localStorage() instead, and the shown code does not tie the two together.
		return new ContactPermissionsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalStorage) component.apiClientProvider.get()
		);
	}

	public final ContentRefundInfoGetUseCase contentRefundInfoGetUseCase() {
		return new ContentRefundInfoGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ContentTemplateUseCase contentTemplateUseCase() {
		return new ContentTemplateUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CouponCollectUseCase couponCollectUseCase() {
		return new CouponCollectUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CouponByIdGetUseCase couponRequestUseCase() {
		return new CouponByIdGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CouponsWithSectionsGetUseCase voucherCollectedWrapper() {
		// The outer use case takes the two section-level use cases and an ApiHandler, but no api
		// service. Each inner one gets its own component.apiService.get() result, so whether they
		// share one service object depends on that binding.
		return new CouponsWithSectionsGetUseCase(
			new CsCategoryCouponUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			),
			new CouponBySectionGetUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CollectedCouponUseCase voucherSegmentWrapper() {
		// VouchersCollectedSegmentUseCase is built with no arguments, so it takes nothing from
		// either component; the analytics manager is passed fourth, after it.
		return new CollectedCouponUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new VouchersCollectedSegmentUseCase(),
			(AnalyticsManager) component.analyticsManager.get()
		);
	}

	/**
	 * Order creation also takes component.localDataBridge. So do the other cart and
	 * checkout writes in this class: discount post and cancel, additional products post, both
	 * shopping cart updates, card message post and checkShoppingCartGetUseCase.
	 */
	public final CreateOrderPostUseCase createOrderPostUseCase() {
		// Each of those builders passes the bridge third, after the api service and the
		// ApiHandler. loginWrapper and authWrapper also take it, second and fifth respectively, so
		// a change to the bridge binding's type touches ten constructions.
		return new CreateOrderPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

	public final CreditCardDeleteUseCase creditCardDeleteUseCase() {
		// The stored-card builders for delete, get and update share this two-argument shape;
		// saveCardPostUseCase differs by nesting a fresh CheckRegisterCardGetUseCase.
		return new CreditCardDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CreditCardGetUseCase creditCardGetUseCase() {
		return new CreditCardGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CreditCardUpdateUseCase creditCardUpdateUseCase() {
		return new CreditCardUpdateUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CreditHeaderUseCase creditHeaderUseCase() {
		// The nested CreditCalculateUseCase is built inline and has no builder of its own, so any
		// change to its arguments belongs here.
		return new CreditHeaderUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new CreditCalculateUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			)
		);
	}

	public final CustomerChatInfoUseCase customerChatInfoUseCase() {
		return new CustomerChatInfoUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomerComplaintPostUseCase customerComplaintPostUseCase() {
		// The complaint post and upload use cases cast component.apiService to ApiService, whereas
		// complaintReasonsUseCase casts the same binding to CSApi.
		return new CustomerComplaintPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomerComplaintUploadUseCase customerComplaintUploadUseCase() {
		return new CustomerComplaintUploadUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomerContractUseCase customerContractUseCase() {
		return new CustomerContractUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	/**
	 * This takes the api service, ApiHandler, a LocalRepository over the single LocalStorage and
	 * the app's "Sp" preferences, and appBehaviour. authWrapper calls it once per PostLoginUseCase it builds.
	 */
	public final CustomerInfoUseCase customerInfoWrapper() {
		// The api service is cast to CSApi here, not ApiService, so the bound object must
		// implement both. If it implemented only ApiService, this line would throw
		// ClassCastException, and through authWrapper so would loginUseCase, registerUseCase and
		// recoverOrChangePasswordUseCase. getSharedPreferences runs on each call, but the platform
		// returns one SharedPreferences object per name within a process, so every new
		// LocalRepository here shares that store.
		return new CustomerInfoUseCase(
			(CSApi) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new LocalRepository(component.localStorage(),
				component.preferences.context.getSharedPreferences("Sp", android.content.Context.MODE_PRIVATE)),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CustomerInsertMessageUseCase customerInsertMessageUseCase() {
		return new CustomerInsertMessageUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomerInsertRatingUseCase customerInsertRatingUseCase() {
		return new CustomerInsertRatingUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomerInteractionsDeleteUseCase customerInteractionsDeleteUseCase() {
		return new CustomerInteractionsDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final QuestionLikeUseCase customerProfileUseCase() {
		// Returns a QuestionLikeUseCase; code that needs that type reaches it through this method,
		// so search for this method name when tracing its users.
		return new QuestionLikeUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomerLegalPermissionPostUseCase customerLegalPermissionPostUseCase() {
		return new CustomerLegalPermissionPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalStorage) component.apiClientProvider.get()
		);
	}

	/**
	 * The outer CustomerReminderProductUseCase gets the api service but no ApiHandler of its own.
	 * The ApiHandler goes only to the inner SimilarLastVisitUseCase, together with a new
	 * ProductMapUseCase.
	 */
	public final CustomerReminderProductUseCase similarLastVisitWrapper() {
		// widgetService() is called once per build, so every CustomerReminderProductUseCase holds
		// its own ProductMapUseCase and, with it, its own Moshi builder.
		return new CustomerReminderProductUseCase(
			(ApiService) component.apiService.get(),
			new SimilarLastVisitUseCase(
				widgetService(),
				(ApiHandler) apiHandlerProvider.get()
			)
		);
	}

	public final CustomerUploadFilesNamesUseCase customerUploadFilesNamesUseCase() {
		return new CustomerUploadFilesNamesUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomerUploadImageUseCase customerUploadImageUseCase() {
		return new CustomerUploadImageUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomizePhotoUploadUseCase customizePhotoUploadUseCase() {
		return new CustomizePhotoUploadUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final DeliverySurveyPostUseCase deliverySurveyPostUseCase() {
		return new DeliverySurveyPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final DemandDetailGetUseCase demandDetailGetUseCase() {
		return new DemandDetailGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	/**
	 * This needs only the resources binding: no api service and no ApiHandler.
	 * resourceStringsWrapper and refundContext are built the same way; resourceLabelWrapper hands out the resources themselves.
	 */
	public final DemandRepository demandResourcesWrapper() {
		return new DemandRepository((Resources) component.resources.get());
	}

	public final DemandsGetUseCase demandsGetUseCase() {
		return new DemandsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final DemandsPostUseCase demandsPostUseCase() {
		// The nested CommonUploadUrlsUseCase is built inline here and again in uploadWrapper; the
		// two are separate objects, and no builder returns one alone.
		return new DemandsPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new CommonUploadUrlsUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			)
		);
	}

	public final Resources resourceLabelWrapper() {
		// The one builder here that constructs nothing: it hands back the Resources binding
		// itself, cast, so every caller gets whatever object that binding returns.
		return (Resources) component.resources.get();
	}

	public final CampaignUseCase discountGetWrapper() {
		return new CampaignUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final DiscountPostUseCase discountPostUseCase() {
		return new DiscountPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

	public final KeyValueRepository discountRequestWrapper() {
		return new KeyValueRepository(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AdditionalProductsGetUseCase additionalProductsGetUseCase() {
		// The get side takes no bridge; additionalProductsPostUseCase, its post counterpart, adds
		// component.localDataBridge as a third argument.
		return new AdditionalProductsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final EasyRefundUseCase easyRefundUseCase() {
		return new EasyRefundUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductUseCase favoriteWrapper() {
		// Of the four favourite builders (favoriteWrapper, favoriteGetUseCase,
		// favoriteProductWrapper and favoriteProductsGetUseCase), only the last passes
		// appBehaviour.
		return new ProductUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final FavoriteGetUseCase favoriteGetUseCase() {
		return new FavoriteGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AvailabilityCheck favoriteProductWrapper() {
		return new AvailabilityCheck(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final FavoriteProductsGetUseCase favoriteProductsGetUseCase() {
		return new FavoriteProductsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final FilterGetUseCase filterGetUseCase() {
		// appBehaviour sits second and the ApiHandler third, unlike most builders;
		// sellerQuestionNotificationGetUseCase uses the same order. The casts give each argument a
		// distinct static type, so swapping them here would fail to compile unless the constructor
		// accepted that order.
		return new FilterGetUseCase(
			(ApiService) component.apiService.get(),
			(AppBehaviour) component.appBehaviour.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ForgotPasswordUseCase forgotPasswordUseCase() {
		return new ForgotPasswordUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final GeneralSettingsUseCase generalSettingsUseCase() {
		return new GeneralSettingsUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final GetDeliveryTimesUseCase garvaDexWrapper() {
		return new GetDeliveryTimesUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final GetGarvaDexSettingsUseCase garvaDexSettingsGetUseCase() {
		return new GetGarvaDexSettingsUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final TabsUseCase tabsUseCase() {
		return new TabsUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final PageLoadUseCase pageLoadUseCase() {
		return new PageLoadUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final RequestUseCase serviceRequestUseCase() {
		return new RequestUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final GetOrderGuestUseCase orderGuestUseCase() {
		// The inner GetOrdersAnonymousUseCase is built fresh per call from its own pair of gets;
		// the outer use case receives it as its third argument.
		return new GetOrderGuestUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new GetOrdersAnonymousUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			)
		);
	}

	public final ApiFetcher apiFetcher() {
		return new ApiFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CustomizationRepository customizationRepository() {
		return new CustomizationRepository(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final OrderItemFetcher orderItemFetcher() {
		return new OrderItemFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ApiResponseLoader apiResponseLoader() {
		return new ApiResponseLoader(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CancellationRefundFetcher cancellationReasonsGetUseCase() {
		// Returns a CancellationRefundFetcher built from the standard pair. Like apiFetcher
		// through apiResponseLoader just above, it nests nothing, so the only points where
		// building can fail are the two gets and their casts.
		return new CancellationRefundFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final GarvaDexFilterWithRegionUseCase garvaDexFilterWithRegionUseCase() {
		return new GarvaDexFilterWithRegionUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final HomeUseCase homeUseCase() {
		return new HomeUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ImageConfirmationGetUseCase imageConfirmationGetUseCase() {
		return new ImageConfirmationGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ImageConfirmationPostUseCase imageConfirmationPostUseCase() {
		return new ImageConfirmationPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final InstallmentCalculateGetUseCase installmentCalculateGetUseCase() {
		return new InstallmentCalculateGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	/**
	 * This builds the largest graph in the class: three fetchers built inline, plus a
	 * PostLoginUseCase from authWrapper(). That PostLoginUseCase in turn builds a
	 * CustomerInfoUseCase and a CheckShoppingCartGetUseCase, and all of it is rebuilt on every
	 * call. The fetchers are the e-mail, Facebook and Google login use cases LoginUseCase takes.
	 */
	public final LoginUseCase loginUseCase() {
		// Worked count for one call: apiHandlerProvider.get() runs seven times, four here and
		// three inside authWrapper (customer info, cart check, favourite variant codes), yielding
		// one object each time. component.apiService.get() runs six times, three here as CSApi and
		// three inside authWrapper. localDataBridge.get() runs twice, and analyticsManager,
		// appBehaviour and localBytesStore once each. LoginUseCase itself gets the ApiHandler but
		// no api service.
		return new LoginUseCase(
			(ApiHandler) apiHandlerProvider.get(),
			new EmailAndPasswordLoginUseCase(
				(CSApi) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			),
			new FacebookLoginUseCase(
				(CSApi) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			),
			new GoogleLoginUseCase(
				(CSApi) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			),
			authWrapper()
		);
	}

	public final TokenFetcher loginWrapper() {
		// TokenFetcher takes no api service: the byte store comes first, the bridge second and the
		// ApiHandler last. component.localBytesStore is read only here and in authWrapper.
		return new TokenFetcher(
			(LocalBytesStore) component.localBytesStore.get(),
			(LocalDataBridge) component.localDataBridge.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ByteWriter bannerWrapper() {
		// component.preferences.context is read as a plain field, with no get() and no cast, so
		// this gets whatever context that object holds at call time. bannerLoaderWrapper and the
		// shared preferences lookup in customerInfoWrapper read it the same way.
		return new ByteWriter(component.preferences.context);
	}

	public final AdditionalProductsPostUseCase additionalProductsPostUseCase() {
		return new AdditionalProductsPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

	public final ContextHolder bannerLoaderWrapper() {
		// Like bannerWrapper, this takes only the context field, so building it calls no provider
		// at all and never triggers the ApiHandler's first build.
		return new ContextHolder(component.preferences.context);
	}

	public final NotificationsDeleteUseCase notificationsDeleteUseCase() {
		return new NotificationsDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final NotificationsGetUseCase notificationsGetUseCase() {
		return new NotificationsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final RequestFetcher orderWrapper() {
		return new RequestFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CouponInputMapper orderStateWrapper() {
		// Takes only appBehaviour; cameraCallbacks has the same single-argument shape. Neither
		// needs the api service or the ApiHandler, so neither triggers the ApiHandler's first
		// build.
		return new CouponInputMapper((AppBehaviour) component.appBehaviour.get());
	}

	public final OrderDetailUseCase2 orderDetailUseCase() {
		// Among the order builders only this detail use case takes appBehaviour. Hide, messages,
		// the LorroVo issue get and post, the OrderReview get and post, guest, sale and payment
		// fetch do not.
		return new OrderDetailUseCase2(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final OrderHideUseCase orderHideUseCase() {
		return new OrderHideUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final OrderMessagesGetUseCase orderMessagesGetUseCase() {
		return new OrderMessagesGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final LorroVoIssueGetUseCase lorroVoIssueGetUseCase() {
		return new LorroVoIssueGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final LorroVoIssuePostUseCase lorroVoIssuePostUseCase() {
		return new LorroVoIssuePostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final OrderReviewGetUseCase orderReviewGetUseCase() {
		return new OrderReviewGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final OrderReviewPostUseCase orderReviewPostUseCase() {
		return new OrderReviewPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final OrderFetchUseCase orderPaymentWrapper() {
		return new OrderFetchUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final UpdateTextResolver resourceStringsWrapper() {
		return new UpdateTextResolver((Resources) component.resources.get());
	}

	/**
	 * Payment also takes component.analyticsManager. In this class, so do
	 * addToCartUseCase, registerUseCase, reminderPostUseCase,
	 * updateCustomerContactPermissionUseCase, voucherSegmentWrapper and every PostLoginUseCase.
	 */
	public final PayPostUseCase payPostUseCase() {
		return new PayPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AnalyticsManager) component.analyticsManager.get()
		);
	}

	public final PaymentTypesGetUseCase paymentTypesGetUseCase() {
		return new PaymentTypesGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final PostOrderGuestUseCase postOrderGuestUseCase() {
		return new PostOrderGuestUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final RefundImageUploader uploadWrapper() {
		// RefundImageUploader takes the standard pair plus its own CommonUploadUrlsUseCase,
		// separate from the one demandsPostUseCase builds.
		return new RefundImageUploader(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new CommonUploadUrlsUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			)
		);
	}

	public final PostSaleUseCase postSaleUseCase() {
		return new PostSaleUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final DataFetchUseCase dataFetchUseCase() {
		return new DataFetchUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final LoadingRequestFetcher loadingRequestFetcher() {
		return new LoadingRequestFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductCouponsUseCase productCouponsUseCase() {
		return new ProductCouponsUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CameraCallbacks cameraCallbacks() {
		return new CameraCallbacks((AppBehaviour) component.appBehaviour.get());
	}

	public final ProductDetailAdvertUseCase productDetailAdvertUseCase() {
		// The ApiHandler comes first and the api service second;
		// productDetailConditionalDiscountUseCase and productListingConditionalDiscountUseCase use
		// the same order.
		return new ProductDetailAdvertUseCase(
			(ApiHandler) apiHandlerProvider.get(),
			(ApiService) component.apiService.get()
		);
	}

	public final ProductDetailConditionalDiscountUseCase productDetailConditionalDiscountUseCase() {
		return new ProductDetailConditionalDiscountUseCase(
			(ApiHandler) apiHandlerProvider.get(),
			(ApiService) component.apiService.get()
		);
	}

	public final AddressDeleteUseCase addressDeleteUseCase() {
		// The address builders for delete, get, post, put, suggest and verify, like
		// citiesGetUseCase, take only the standard pair and nest nothing.
		return new AddressDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AddToCartUseCase addToCartUseCase() {
		return new AddToCartUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AnalyticsManager) component.analyticsManager.get()
		);
	}

	/**
	 * There is no api service argument here. The constructor takes the ApiHandler, appBehaviour
	 * and a fresh AniProductMapUseCase, in that order.
	 */
	public final ProductDetailRecommendedUseCase productDetailRecommendedUseCase() {
		return new ProductDetailRecommendedUseCase(
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get(),
			similarLastVisitProvider()
		);
	}

	public final ProductDetailSuggestProductUseCase productDetailSuggestProductUseCase() {
		// The mapper from similarLastVisitProvider() comes first and the ApiHandler second; like
		// productDetailRecommendedUseCase, this receives no api service.
		return new ProductDetailSuggestProductUseCase(
			similarLastVisitProvider(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductErrorPostUseCase productErrorPostUseCase() {
		return new ProductErrorPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductGetOrderFilterUseCase productGetOrderFilterUseCase() {
		return new ProductGetOrderFilterUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	/**
	 * ProductListUseCase takes only the api service. ProductsRecommendedSuggestGetUseCase takes no
	 * api service at all; it takes the ApiHandler and an AniKeywordMapUseCase over
	 * component.firstProvider. That AniKeywordMapUseCase is a different type from the AniProductMapUseCase that
	 * similarLastVisitProvider() builds over the same binding. appBehaviour is passed last, after
	 * the two nested use cases.
	 */
	public final ProductGetUseCase productGetUseCase() {
		// For one call the ApiHandler is fetched twice and the api service twice, once for the
		// outer use case and once for ProductListUseCase. The keyword mapper is built inline from
		// a new builder over the shared Moshi, so it is not the object that widgetService or
		// similarLastVisitProvider would return.
		return new ProductGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new ProductListUseCase((ApiService) component.apiService.get()),
			new ProductsRecommendedSuggestGetUseCase(
				(ApiHandler) apiHandlerProvider.get(),
				new AniKeywordMapUseCase(((Moshi) component.firstProvider.get()).newBuilder().addLast(new KotlinJsonAdapterFactory()))
			),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final ProductListingConditionalDiscountUseCase productListingConditionalDiscountUseCase() {
		return new ProductListingConditionalDiscountUseCase(
			(ApiHandler) apiHandlerProvider.get(),
			(ApiService) component.apiService.get()
		);
	}

	public final ProductRequestLoader productRequestLoader() {
		return new ProductRequestLoader(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductMessagesGetUseCase productMessagesGetUseCase() {
		return new ProductMessagesGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductOtherSellersGetUseCase productOtherSellersGetUseCase() {
		return new ProductOtherSellersGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductRealtimeMarketingGetUseCase productRealtimeMarketingGetUseCase() {
		return new ProductRealtimeMarketingGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final FilterListUseCase filterListUseCase() {
		// Only the api service is passed; no ApiHandler or other binding reaches
		// FilterListUseCase.
		return new FilterListUseCase((ApiService) component.apiService.get());
	}

	public final ProductSameDayAlternateProductsGetUseCase productSameDayAlternateProductsGetUseCase() {
		return new ProductSameDayAlternateProductsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductShareWinLinkGetUseCase productShareWinLinkGetUseCase() {
		return new ProductShareWinLinkGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ProductInfoUseCase productInfoUseCase() {
		return new ProductInfoUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final OrderItemCustomizer orderItemCustomizer() {
		return new OrderItemCustomizer(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final RecoverOrChangePasswordUseCase recoverOrChangePasswordUseCase() {
		// RecoveryPasswordUseCase receives its own authWrapper(), so each call also builds a
		// complete PostLoginUseCase graph, with its customer info and cart check, alongside the
		// ChangePasswordUseCase. The outer use case takes the ApiHandler but no api service.
		return new RecoverOrChangePasswordUseCase(
			(ApiHandler) apiHandlerProvider.get(),
			new ChangePasswordUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			),
			new RecoveryPasswordUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get(),
				authWrapper()
			)
		);
	}

	public final DistrictRepository recoverWrapper() {
		return new DistrictRepository(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final RegisterCardMessageGetUseCase registerCardMessageGetUseCase() {
		return new RegisterCardMessageGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final RegisterUseCase registerUseCase() {
		// The analytics manager is fetched here and once more inside authWrapper for the
		// PostLoginUseCase; both come from the same binding, but through separate get() calls.
		return new RegisterUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AnalyticsManager) component.analyticsManager.get(),
			authWrapper()
		);
	}

	public final ResponseFetcher registerWrapper() {
		return new ResponseFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final ReminderPostUseCase reminderPostUseCase() {
		// Seven constructions here cast component.apiService to CSApi: this one,
		// customerInfoWrapper, the three login use cases in loginUseCase, favoriteStateUseCase and
		// complaintReasonsUseCase. All others cast it to ApiService, so the bound object must
		// satisfy both types.
		return new ReminderPostUseCase(
			(CSApi) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get(),
			(AnalyticsManager) component.analyticsManager.get()
		);
	}

	public final RemoveShoppingCartPostUseCase removeShoppingCartPostUseCase() {
		// The third argument is a fresh checkShoppingCartGetUseCase(), so this use case reaches
		// the bridge through it while taking no bridge argument directly.
		return new RemoveShoppingCartPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			checkShoppingCartGetUseCase()
		);
	}

	public final ReportContentOrUserUseCase reportContentOrUserUseCase() {
		return new ReportContentOrUserUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final OrderItemLoader orderItemLoader() {
		return new OrderItemLoader(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ResourcesUseCase resourcesUseCase() {
		return new ResourcesUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AddressGetUseCase addressGetUseCase() {
		return new AddressGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ReviewFilePostUseCase reviewFilePostUseCase() {
		return new ReviewFilePostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ReviewIssuePostUseCase reviewIssuePostUseCase() {
		return new ReviewIssuePostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ReviewTagsUseCase reviewTagsUseCase() {
		return new ReviewTagsUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ReviewsDislikeDeleteUseCase reviewsDislikeDeleteUseCase() {
		return new ReviewsDislikeDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ReviewsGetUseCase reviewsGetUseCase() {
		return new ReviewsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SearchRequestService searchRequestService() {
		return new SearchRequestService(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ReviewLoader reviewLoader() {
		return new ReviewLoader(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SalesContractGetUseCase salesContractGetUseCase() {
		return new SalesContractGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SaveCardPostUseCase saveCardPostUseCase() {
		// The nested CheckRegisterCardGetUseCase gets its own pair of gets and is available from
		// no other builder here.
		return new SaveCardPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			new CheckRegisterCardGetUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get()
			)
		);
	}

	public final SegmentCollectionProductGetUseCase favoriteStateUseCase() {
		// Receives only the api service, cast to CSApi, with no ApiHandler.
		return new SegmentCollectionProductGetUseCase((CSApi) component.apiService.get());
	}

	public final SellerQuestionNotificationDeleteUseCase sellerQuestionNotificationDeleteUseCase() {
		return new SellerQuestionNotificationDeleteUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SellerQuestionNotificationGetUseCase sellerQuestionNotificationGetUseCase() {
		// Same argument order as filterGetUseCase: api service, appBehaviour, then ApiHandler.
		return new SellerQuestionNotificationGetUseCase(
			(ApiService) component.apiService.get(),
			(AppBehaviour) component.appBehaviour.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SellerQuestionPostUseCase sellerQuestionPostUseCase() {
		return new SellerQuestionPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SellerQuestionsProductGetUseCase sellerQuestionsProductGetUseCase() {
		return new SellerQuestionsProductGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SendingReasonsGetUseCase sendingReasonsGetUseCase() {
		return new SendingReasonsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final SeoContentUseCase seoContentUseCase() {
		// Takes appBehaviour third; seoToDeepLinkUseCase, just below, takes only the standard
		// pair.
		return new SeoContentUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final SeoToDeepLinkUseCase seoToDeepLinkUseCase() {
		return new SeoToDeepLinkUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ServerTimeUseCase serverTimeUseCase() {
		return new ServerTimeUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final ShoppingCartCouponsGetUseCase shoppingCartCouponsGetUseCase() {
		return new ShoppingCartCouponsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final PostLoginUseCase authWrapper() {
		// Takes no api service or ApiHandler of its own; those reach it through the customer info,
		// cart check and favourite variant code use cases. loginUseCase, registerUseCase and
		// recoverOrChangePasswordUseCase (inside RecoveryPasswordUseCase) each build it fresh, so
		// a change to its arguments reaches all three graphs. The bridge comes fifth and the byte
		// store last.
		return new PostLoginUseCase(
			(AnalyticsManager) component.analyticsManager.get(),
			customerInfoWrapper(),
			checkShoppingCartGetUseCase(),
			new FavoriteProductVariantCodeUseCase(
				(ApiService) component.apiService.get(),
				(ApiHandler) apiHandlerProvider.get(),
				(LocalStorage) component.apiClientProvider.get()
			),
			(LocalDataBridge) component.localDataBridge.get(),
			(LocalBytesStore) component.localBytesStore.get()
		);
	}

	public final UpdateCustomerContactPermissionUseCase updateCustomerContactPermissionUseCase() {
		return new UpdateCustomerContactPermissionUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AnalyticsManager) component.analyticsManager.get()
		);
	}

	public final UpdateShoppingCartItemQuantityPostUseCase updateShoppingCartItemQuantityPostUseCase() {
		return new UpdateShoppingCartItemQuantityPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

	public final UpdateShoppingCartPostUseCase updateShoppingCartPostUseCase() {
		return new UpdateShoppingCartPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

	public final ProductRepository productRepository() {
		// ProductRepository takes appBehaviour third, as personalizationRepository does.
		return new ProductRepository(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final VideoCardUseCase videoCardUseCase() {
		return new VideoCardUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CouponCategoryUseCase couponCategoryUseCase() {
		return new CouponCategoryUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AddressPostUseCase addressPostUseCase() {
		return new AddressPostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CouponUseCase couponUseCase() {
		return new CouponUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final WalletCreateUseCase walletCreateUseCase() {
		return new WalletCreateUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AddressPutUseCase addressPutUseCase() {
		return new AddressPutUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AddressSuggestUseCase addressSuggestUseCase() {
		return new AddressSuggestUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AddressVerifyUseCase addressVerifyUseCase() {
		return new AddressVerifyUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	/**
	 * Returns a new AniProductMapUseCase over component.firstProvider on each call.
	 * similarLastVisitWrapper, productDetailRecommendedUseCase and
	 * productDetailSuggestProductUseCase each call this, so none of them shares a binder with
	 * another.
	 */
	/**
	 * Returns a new ProductMapUseCase over a builder of component.firstProvider's Moshi on each
	 * call; the widget use cases map their answers with it. The Kotlin models carry no generated
	 * adapters, so both Ani mappers read them by reflection, as JsonConverterFactory does.
	 */
	public final ProductMapUseCase widgetService() {
		// The Moshi from component.firstProvider is not changed. newBuilder returns a separate
		// builder carrying its adapter factories, and addLast puts the Kotlin reflection factory
		// behind every factory already there, so adapters registered on the shared Moshi take
		// precedence. The builder itself, not a built Moshi, is handed to ProductMapUseCase.
		return new ProductMapUseCase(((Moshi) component.firstProvider.get()).newBuilder().addLast(new KotlinJsonAdapterFactory()));
	}

	public final ComplaintGetUseCase complaintReasonsUseCase() {
		return new ComplaintGetUseCase(
			(CSApi) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final AniProductMapUseCase similarLastVisitProvider() {
		// Same expression as widgetService, but wrapped in AniProductMapUseCase.
		// productDetailRecommendedUseCase and productDetailSuggestProductUseCase are its callers
		// in this file, and each call makes a separate mapper and builder.
		return new AniProductMapUseCase(((Moshi) component.firstProvider.get()).newBuilder().addLast(new KotlinJsonAdapterFactory()));
	}

	public final ProductDetailFetcher authTokenWrapper() {
		return new ProductDetailFetcher(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final BanksGetUseCase banksGetUseCase() {
		return new BanksGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final BranchCouponsGetUseCase branchCouponsGetUseCase() {
		return new BranchCouponsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CampaignsGetUseCase campaignsGetUseCase() {
		return new CampaignsGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CancelDiscountUseCase cancelDiscountUseCase() {
		// Cancelling and posting a discount both take the bridge third; discountGetWrapper, which
		// builds a CampaignUseCase, does not.
		return new CancelDiscountUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

	public final RefundContext refundContext() {
		return new RefundContext((Resources) component.resources.get());
	}

	public final PersonalizationRepository personalizationRepository() {
		return new PersonalizationRepository(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(AppBehaviour) component.appBehaviour.get()
		);
	}

	public final CardMessageOrderGetUseCase cardMessageOrderGetUseCase() {
		return new CardMessageOrderGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CardMessagePostUseCase cardMessagePostUseCase() {
		return new CardMessagePostUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

	public final CardInfoSender cardInfoSender() {
		return new CardInfoSender(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CardMessagesGetUseCase cardMessagesGetUseCase() {
		return new CardMessagesGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CategoriesUseCase categoriesUseCase() {
		return new CategoriesUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CheckCustomerPhoneUseCase checkCustomerPhoneUseCase() {
		return new CheckCustomerPhoneUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CheckPaymentGetUseCase checkPaymentGetUseCase() {
		return new CheckPaymentGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get()
		);
	}

	public final CheckShoppingCartGetUseCase checkShoppingCartGetUseCase() {
		// Besides its direct callers, authWrapper and removeShoppingCartPostUseCase each build one
		// through this method. Its constructor arguments therefore also shape the login, register,
		// password recovery and cart removal graphs.
		return new CheckShoppingCartGetUseCase(
			(ApiService) component.apiService.get(),
			(ApiHandler) apiHandlerProvider.get(),
			(LocalDataBridge) component.localDataBridge.get()
		);
	}

}
