/*
 * Builds the objects handed out by a dependency-injection graph. Each factory holds an app-wide
 * component, an owning generated component, a group number and an index. get() uses the index to
 * pick a branch. Index 0 builds one of three helpers around the owner's activity. Any other index
 * goes to createInstance, which splits the group by hundreds and builds the matching view model or
 * helper. Its inputs come from owner factory methods, from providers read through owner.component
 * and from providers read through this.component. The class caches nothing, so every get() call
 * runs the chosen constructor or factory again. A wrong owner type, index or group shows up only
 * when get() runs, as a ClassCastException or an AssertionError.
 */
package app.component;

import activity.BaseActivity;
import injection.ActivityComponentImpl;

import app.checkout2.AdditionalProductsViewModel;

import address.AddressDetailViewModel;

import android.content.res.Resources;

import api.ApiService;
import api.LocalDataBridge;

import apifactory.ApiHandlerFactory;


import app.cytalia.CytaLiaViewModel;
import app.cytalia.ProductQuestionsViewModel;

import renvivo.AuthViewModel;

import com.rallemex.rallemex.ui.campaigns.list.CampaignsViewModel;

import canvas.CanvasItemsHolder;

import app.callbacks3.CardMessageViewModel;

import com.rallemex.rallemex.ui.cards.edit.CardEditViewModel;

import app.categories.CategoriesViewModel;

import app.dalvevo.DalveVoViewModel;

import checkout.flow.CheckoutViewModel;

import app.payment.cardinfo.CardInfoUseCase;

import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryViewModel;
import com.rallemex.rallemex.network.usecases.wallet.WalletShowPaymentGetUseCase;

import app.collection.sheet.CollectionAddNewProductViewModel;

import com.base.helper.AppUpdateHelper;
import com.base.helper.analytics.SegmentManager;
import com.base.helper.apprating.AppReviewManager;
import com.rallemex.rallemex.ShoppingCartViewModel;
import com.rallemex.rallemex.canvas.CanvasViewModel;
import com.rallemex.rallemex.changepassword.ChangePasswordViewModel;
import com.rallemex.rallemex.datepicker.DatePickerViewModel2;
import com.rallemex.rallemex.dock.account.AccountViewModel;
import com.rallemex.rallemex.ivr.IvrViewModel;
import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.usecases.ContactMessageUseCase;
import com.rallemex.rallemex.network.usecases.FaqUseCase;
import com.rallemex.rallemex.network.usecases.ReadyUseCardMessagesGetUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsGetUseCase;
import com.rallemex.rallemex.network.usecases.auth.AutoLoginUseCase;
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase;
import com.rallemex.rallemex.network.usecases.checkout.ChangeRegionUseCase;
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressesPostUseCase;
import com.rallemex.rallemex.network.usecases.checkout.SegmentThanksGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.ThanksGetUseCase;
import com.rallemex.rallemex.network.usecases.checkout.WalletPaySmsVerifyUseCase;
import com.rallemex.rallemex.network.usecases.checkout.payment.UpdateCardRegistrationPostUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase;
import com.rallemex.rallemex.network.usecases.collection.CollectionSharePostUseCase;
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase;
import com.rallemex.rallemex.network.usecases.credit.CreditCalculateUseCase;
import com.rallemex.rallemex.network.usecases.credit.CreditFaqUseCase;
import com.rallemex.rallemex.network.usecases.customer.CustomerDeactivatePostUseCase;
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoPutUseCase;
import com.rallemex.rallemex.network.usecases.customer.PhoneConfirmationVerifyUseCase;
import com.rallemex.rallemex.network.usecases.customer.UpdatePrivacyPolicyVersionUseCase;
import com.rallemex.rallemex.network.usecases.common.VersionUseCase;
import com.rallemex.rallemex.network.usecases.customer.VerifyConfirmationEmailUseCase;
import com.rallemex.rallemex.network.usecases.myreviews.MyReviewsGetUseCase;
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase;
import com.rallemex.rallemex.network.usecases.products.SimilarProductsAndCommentsGetUseCase;
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.CheckRegisterCardGetUseCase;
import com.rallemex.rallemex.network.usecases.storedcards.CvvRequiredGetUseCase;
import com.rallemex.rallemex.network.usecases.tune.CreateAdjustLinkUseCase;
import com.rallemex.rallemex.network.usecases.tune.OffersUseCase;
import com.rallemex.rallemex.network.usecases.tune.SytaNexUseCase;
import com.rallemex.rallemex.network.usecases.videcard.StoriesGetUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletAddBalanceCheckUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateVerifyUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletGetUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletGetWithDrawDetailsUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletGetWithDrawUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletPostWithDrawUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletTransactionsGetUseCase;
import com.rallemex.rallemex.network.usecases.widget.LastVisitUseCase;
import com.rallemex.rallemex.network.usecases.widget.RecommendProductsUseCase;
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase;
import com.rallemex.rallemex.torvitra.TorviTraViewModel;
import com.rallemex.rallemex.productdetail.ProductDetailViewModel;
import com.rallemex.rallemex.ui.address.list.AddressListViewModel;
import com.rallemex.rallemex.ui.auth.management.GoogleManagement;
import com.rallemex.rallemex.ui.basket.BasketViewModel;
import com.rallemex.rallemex.ui.cards.list.CardsStoredViewModel;
import com.rallemex.rallemex.ui.cards.save.CardSaveViewModel;
import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel;
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceViewModel;
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel;
import com.rallemex.rallemex.ui.collection.CollectionViewModel;
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailViewModel;
import com.rallemex.rallemex.ui.collection.createorupdate.CollectionCreateOrUpdateViewModel;
import com.rallemex.rallemex.ui.collection.updateproduct.CollectionUpdateProductsViewModel;
import com.rallemex.rallemex.ui.comment.list.CommentListViewModel;
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel;
import com.rallemex.rallemex.ui.garvadex.GarvaDexViewModel;
import com.rallemex.rallemex.ui.home.HomeViewModel;
import com.rallemex.rallemex.ui.valletix.ValleTixViewModel;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabViewModel;
import com.rallemex.rallemex.ui.order.gardelor.GardeLorViewModel;
import com.rallemex.rallemex.ui.order.security.OrderVerificationViewModel;
import com.rallemex.rallemex.ui.reminder.list.ReminderListViewModel;
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersViewModel;
import com.rallemex.rallemex.ui.search.SearchViewModel;
import com.rallemex.rallemex.ui.shared.vm.AppViewModel;
import com.rallemex.rallemex.ui.shared.vm.CouponViewModel;
import com.rallemex.corev2.managers.ApiHandler;
import com.rallemex.shared.managers.AnalyticsManager;

import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy;

import app.contact.SeoDeepLinkViewModel;
import app.coupons.CollectedCouponUseCase;
import app.contact.SupportViewModel;

import app.tormemex.ContactPermissionsViewModel;

import content.template.ContentTemplateViewModel;

import app.coupon.events.CouponCollectViewModel;

import couponlistener.CouponListenerViewModel;

import app.coupons2.CouponsViewModel;

import app.coupons.CouponBySectionGetUseCase;

import coupon.segment.CouponSegmentUseCase;

import com.rallemex.rallemex.credit.CreditViewModel;

import com.rallemex.rallemex.network.mapper.credit.CreditHeaderViewStateMapper;
import com.rallemex.rallemex.network.mapper.credit.CreditOfferViewStateMapper;

import com.rallemex.rallemex.ui.deeplink.DeepLinkViewModel;

import app.brarevan.DemandViewModel;

import app.demands.DemandsViewModel;

import checkout.discount.DiscountViewModel;

import app.sytanex.FaqViewModel;

import app.products.filter.FilterViewModel;

import com.rallemex.rallemex.ui.auth.forgot.ForgotPasswordViewModel;

import beltania.ImageConfirmationViewModel;

import javax.inject.Provider;
import dagger.hilt.internal.GeneratedComponent;

import app.local.LocalBytesStore;
import app.local.LocalStorage;

import loyalty.state.LoyaltyViewModel;

import app.myreviews.reviewed.MyReviewsViewModel;

import com.rallemex.rallemex.ui.notifications.NotificationsViewModel;

import api.request.ApiRequestExecutor;
import api.request.OrderListFetcher;
import api.request.ProductListUseCase;

import app.orderdetail.OrderDetailViewModel;

import ordermessages.OrderMessagesViewModel;

import app.lorrovo.viewmodel.LorroVoViewModel;

import com.rallemex.rallemex.ui.order.list.OrdersPageViewModel;
import com.rallemex.rallemex.network.usecases.order.NewOrdersUseCase;
import com.rallemex.rallemex.network.usecases.order.OrderHeaderUseCase;
import app.inject.OrdersViewModel;

import com.rallemex.rallemex.ui.order.pager.OrdersPagerViewModel;

import app.orders2.OrderViewModel;

import com.rallemex.rallemex.ui.order.survey.OrderSurveyViewModel;
import com.rallemex.rallemex.network.usecases.order.OrderSurveyUseCase;

import order.update.OrderUpdateViewModel;

import app.payment.PaymentUseCase;

import app.filter.SafetyInfoRepository;
import app.filter.VariantProgressLoader;

import app.productlist.ProductListViewModel;

import product.messages.ProductMessagesViewModel;

import app.marker4.ReadyUseCardMessagesViewModel;

import app.address.AddressFormViewModel;
import app.address.StartupViewModel;

import app.refund.CancellationRefundViewModel;
import app.refund.ReminderIssueViewModel;

import app.htmlcontent.RefundInfoViewModel;

import app.checkout.CityViewModel;

import api.request2.ReminderRepository;
import api.request2.RequestFetcher;
import api.request2.SelectValueFetcher;

import reminderdashboard.ReminderDashboardViewModel;

import app.sheet.ReminderDetailViewModel;
import ui.reminder.giftdiary.GiftDiaryViewModel;


import app.review.ReviewCommentViewModel;

import app.reviews.ReviewLikeViewModel;

import ui.reviews.ReviewsViewModel;

import com.rallemex.rallemex.productdetail.safetyinfo.SafetyInfoSheetViewModel;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.rallemex.network.usecases.customer.CustomerReminderOrderDetailUseCase;
import com.rallemex.rallemex.network.usecases.customer.GetOrderCancelUseCase;
import com.rallemex.rallemex.network.usecases.customer.GetOrderRefundUseCase;
import com.rallemex.rallemex.network.usecases.customer.PostOrderRefundUseCase;
import com.rallemex.rallemex.network.usecases.order.OrderCancelUseCase;
import com.rallemex.rallemex.network.usecases.common.CommonUploadUrlsUseCase;
import com.rallemex.rallemex.order.CancellationRefundStateDecider;
import com.rallemex.rallemex.network.usecases.products.ProductSafetyInfoGetUseCase;

import app.salescontract.viewmodel.SalesContractViewModel;

import app.checkout.card.SaveCardInfoViewModel;

import datasource.DataSource;

import app.segment.SearchRequestUseCase;
import app.segment.SegmentPromotionUseCase;

import app.garvadex.sender.SenderInfoViewModel;

import com.rallemex.rallemex.content.ContentViewModel;

import com.rallemex.rallemex.survey.SurveyViewModel;

import app.session.viewmodel.ApiHandlerViewModel;

import app.similarproducts.SimilarProductsViewModel;

import com.squareup.moshi.Moshi;


import thanks.ThanksViewModel;

import tune.link.TuneLinkViewModel;

import ui.myreviews.unreviewed.UnreviewedReviewsViewModel;

import api.retry.OrderProductUseCase;
import api.retry.AvailabilityCheck;
import api.retry.CheckoutRepository;
import api.retry.ReminderListUseCase;
import api.retry.ReminderPageUseCase;
import api.retry.RequestUseCase;
import api.retry.SendConfirmationEmailUseCase;
import api.retry.VerificationCodeSender;

import ui.dialog.UserInfoViewModel;


import app.marker2.VideoCardViewModel;

import app.network.fetch.BsRequestLoader;
import app.network.fetch.CrRequestLoader;
import app.network.fetch.SmsPinRequestLoader;

import app.model3.VideoCardCreateViewModel;

import app.upload.OrderQueryLoader;
import app.upload.TokenRequestLoader;
import app.upload.UploadUrlRepository;

import app.checkout.mapping.WalletTransactionsViewModel;
import app.checkout.mapping.WalletViewModel;

import app.wallet.WalletCreateViewModel2;
import app.wallet.WalletCreateVerifyViewModel;
import app.wallet.WalletCreateViewModel;

import app.token2.WalletPaySmsVerifyViewModel;

import com.rallemex.rallemex.network.usecases.ani.AniKeywordMapUseCase;

import app.wishlist.WishlistDependencies;


/**
 * Builds the instances bound in the view model and activity scopes;
 * {@code index} picks the scope and {@code group} the binding.
 */
public final class ProviderFactory implements Provider {
    /**
     * Chooses the branch in get(). Index 0 goes to the activity branch, which needs a
     * ViewModelComponent owner. Every other value, negative ones included, goes to createInstance,
     * which needs a DependencyProvider owner. Nothing checks the value when the factory is
     * constructed.
     */
    public final int index;

    /**
     * Source of the app-wide reads such as analytics, segment, behaviour, resources and
     * preferences. createInstance also reaches providers through owner.component. The code reads
     * both side by side and does not show whether they are one object.
     */
    public final SingletonComponent component;

    /**
     * When index is 0 this must be a ViewModelComponent (the activity scope), otherwise a DependencyProvider.
     * The type is checked only by casts when get() runs, not here.
     */
    public final GeneratedComponent owner;

    /**
     * Binding number within the branch that index picks. With index 0, only 0, 1 and 2 build
     * anything. Otherwise createInstance has cases for 0 to 99, 100 to 116, 121, 122 and 133 to
     * 139, and throws AssertionError with the number for any other value.
     */
    public final int group;

    /**
     * Stores its arguments as given and checks none of them, so a bad combination fails later, on
     * the first get(). Note the parameter order: group is third and index fourth, which differs
     * from the order of the fields.
     */
    public ProviderFactory(SingletonComponent component, GeneratedComponent owner,
            int group, int index) {
        // All four fields are final and set only here. One factory therefore always builds the
        // same binding for the same owner, and a different binding needs a new factory.
        this.index = index;
        this.component = component;
        this.owner = owner;
        this.group = group;
    }

    /**
     * Builds the binding named by group for any index other than 0, and is called only from get().
     * The class keeps no cache, so every object created with new in this method is created again
     * on each call. Two view models built here never share such a use case, even when both are
     * built from the same kind.
     */
    private final Object createInstance() {
        // Every binding on this path needs the owner to be a DependencyProvider. Any other
        // GeneratedComponent fails this cast with ClassCastException before group is read.
        DependencyProvider owner = (DependencyProvider) this.owner;
        int group = this.group;
        // Integer division splits group by hundreds: 0–99 give range 0 and 100–116 give range 1
        // (for example 107 / 100 = 1). Java truncates toward zero, so a group from -1 to -99 also
        // lands in range 0 and is then rejected by that switch's default. A group of -100 or below
        // gives a negative range and throws at once.
        int range = group / 100;
        // The locals shadow the fields: in this method owner is the cast DependencyProvider and
        // component is this.component. Most use cases built below read their api service and
        // handler through owner.component instead, so both paths appear side by side.
        SingletonComponent component = this.component;
        // Range 0 falls through to the second switch below. Only range 1 is handled inside this
        // block, and any other range throws. A new binding numbered 117 to 199 needs its own case
        // in the inner switch. One at 200 or above also needs a new range branch, or lookup fails
        // with AssertionError.
        if (range != 0) {
            // Example: group 250 gives range 2 and throws here with message 250, before any
            // provider is read. The same happens for group -150, which gives range -1.
            if (range != 1) {
                // AssertionError(int) turns the group into its decimal message, so the failure
                // names the unbound number.
                throw new AssertionError(group);
            }
            // Handles bindings 100 to 116. A range-1 group without a case, such as 117 to 199,
            // reaches the default and throws.
            switch (group) {
                // Each use case gets its own reads of the api service and handler providers. Java
                // evaluates arguments left to right, so the offers use case is built before the
                // link use case. A failing get() or cast stops everything before the view model
                // exists.
                case 100: return new TuneLinkViewModel(
                        new OffersUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                        new CreateAdjustLinkUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

                // Builds the same use case kind that group 85 builds for MyReviewsViewModel. Each
                // group calls new, so the two view models hold separate instances.
                case 101: return new UnreviewedReviewsViewModel(
                        new MyReviewsGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

                // Takes inputs from three sources. Customer info and contract come from owner
                // factory methods. Three use cases are built fresh over owner.component providers,
                // and the put use case also reads the local data bridge there. Analytics,
                // behaviour and segment are read from this.component.
                case 102: return new UserInfoViewModel(
                        owner.customerInfoWrapper(),
                        new CustomerInfoPutUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get(),
                                (LocalDataBridge) owner.component.localDataBridge.get()),
                        owner.customerContractUseCase(),
                        new UpdatePrivacyPolicyVersionUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        (AnalyticsManager) component.analyticsManager.get(),
                        (AppBehaviour) component.appBehaviour.get(),
                        new CustomerDeactivatePostUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        (SegmentManager) component.segmentManager.get());

                // The two fully qualified use cases come from the customer package, apart from the
                // imported api.retry SendConfirmationEmailUseCase. They cast the api service to
                // CSApi, while the verify use cases cast values from the same provider to
                // ApiService. That value must pass both casts, or a ClassCastException ends
                // construction.
                case 103: return new com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel(
                        owner.registerUseCase(),
                        owner.loginUseCase(),
                        new com.rallemex.rallemex.network.usecases.customer.SendConfirmationEmailUseCase(
                                (CSApi) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new VerifyConfirmationEmailUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new com.rallemex.rallemex.network.usecases.customer.PhoneConfirmationGetUseCase(
                                (CSApi) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new PhoneConfirmationVerifyUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        owner.lifecycleOwner);

                // The first argument is component.apiClientProvider cast to LocalStorage. The
                // three loaders each get separate api service and handler reads, in the order
                // upload URL, order query, token.
                case 104: return new VideoCardCreateViewModel(
                        (LocalStorage) component.apiClientProvider.get(),
                        (Resources) component.resources.get(),
                        new UploadUrlRepository(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new OrderQueryLoader(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new TokenRequestLoader(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()));

                // Four request objects are built fresh here, each with its own provider reads.
                // Only AppBehaviour comes from this.component.
                case 105: return new VideoCardViewModel(
                        (AppBehaviour) component.appBehaviour.get(),
                        new StoriesGetUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new SmsPinRequestLoader(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new CrRequestLoader(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new BsRequestLoader(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()));

                // Groups 106 and 108 start with the same three owner calls: wallet create,
                // customer contract and customer info. This group adds behaviour and LocalStorage,
                // while group 108 adds behaviour, analytics and the owner's lifecycle owner.
                case 106: return new WalletCreateViewModel2(
                        owner.walletCreateUseCase(),
                        owner.customerContractUseCase(),
                        owner.customerInfoWrapper(),
                        (AppBehaviour) component.appBehaviour.get(),
                        (LocalStorage) component.apiClientProvider.get());

                // The verify use case is the only input here that takes analytics and customer
                // info, and both are read through the owner rather than this.component.
                // walletCreateUseCase comes from the owner, as in groups 106 and 108.
                case 107: return new WalletCreateVerifyViewModel(
                        new WalletCreateVerifyUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get(),
                                (AnalyticsManager) owner.component.analyticsManager.get(),
                                owner.customerInfoWrapper()),
                        owner.walletCreateUseCase());

                // owner.lifecycleOwner is a plain field read, not a provider call. The view model
                // gets whatever lifecycle owner the DependencyProvider holds when get() runs.
                case 108: return new WalletCreateViewModel(
                        owner.walletCreateUseCase(),
                        owner.customerContractUseCase(),
                        owner.customerInfoWrapper(),
                        (AppBehaviour) component.appBehaviour.get(),
                        (AnalyticsManager) component.analyticsManager.get(),
                        owner.lifecycleOwner);

                // Pairs a freshly built SMS verify use case with owner.payPostUseCase(), the same
                // owner call that group 74 passes to PaymentViewModel.
                case 109: return new WalletPaySmsVerifyViewModel(
                        new WalletPaySmsVerifyUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        owner.payPostUseCase());

                // Fully qualified because the imported name WalletViewModel refers to the
                // app.checkout.mapping class built in group 112. This one takes only the three
                // withdraw use cases, for the list, the details and the post.
                case 110: return new app.wallet2.WalletViewModel(
                        new WalletGetWithDrawUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new WalletGetWithDrawDetailsUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new WalletPostWithDrawUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()));

                // One fresh use case for the transaction list. Nothing is read from
                // this.component.
                case 111: return new WalletTransactionsViewModel(
                        new WalletTransactionsGetUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()));

                // The ApiHandler is passed both to the view model and to each use case, with one
                // provider call per argument. The resource provider is the (context, resources)
                // pair the view model reads as first and second.
                case 112: return new WalletViewModel(
                        (ApiHandler) owner.apiHandlerProvider.get(),
                        new WalletGetUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        owner.creditCardGetUseCase(),
                        new PaymentUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new WalletAddBalanceCheckUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new CvvRequiredGetUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new kotlin.Pair<>(
                                owner.component.preferences.context,
                                (Resources) owner.component.resources.get()),
                        owner.lifecycleOwner);

                // The local data bridge is read twice here. One read goes through owner.component
                // inside ReceiverAddressesPostUseCase, the other comes from this.component as the
                // last argument. citiesGetUseCase, recoverWrapper and discountRequestWrapper are
                // owner calls that group 3 also makes, and group 89 makes them in a different
                // order.
                case 113: return new AddressFormViewModel(
                        (LocalStorage) component.apiClientProvider.get(),
                        (AppBehaviour) component.appBehaviour.get(),
                        owner.citiesGetUseCase(),
                        owner.recoverWrapper(),
                        owner.discountRequestWrapper(),
                        new OrderProductUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new CheckoutRepository(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        owner.addressGetUseCase(),
                        new ReceiverAddressPostUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new ReceiverAddressesPostUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get(),
                                (LocalDataBridge) owner.component.localDataBridge.get()),
                        (AnalyticsManager) component.analyticsManager.get(),
                        (LocalDataBridge) component.localDataBridge.get());

                // component.firebaseEventTracker() is a method call rather than a provider get(), and
                // it runs once for each view model built here.
                case 114: return new StartupViewModel(
                        new CardInfoUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        (AppBehaviour) component.appBehaviour.get(),
                        component.firebaseEventTracker(),
                        (SegmentManager) component.segmentManager.get());

                // SimilarLastVisitUseCase is built on owner.widgetService() instead of the api
                // service, as in groups 53 and 84. The order-detail use case casts the api service
                // to CSApi.
                case 115: return new com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheetViewModel(
                        new CustomerReminderOrderDetailUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                        new SimilarLastVisitUseCase(owner.widgetService(), (ApiHandler) owner.apiHandlerProvider.get()),
                        owner.reminderPostUseCase(),
                        owner.lifecycleOwner);
                // Builds the com.rallemex.rallemex.order view model, not the app.refund class of
                // group 13, mostly from use cases created here. CommonUploadUrlsUseCase is nested
                // in the refund post use case and casts to ApiService, while its siblings cast to
                // CSApi. The saved state handle is read last, after every provider read has
                // succeeded.
                case 116: return new com.rallemex.rallemex.order.CancellationRefundViewModel(
                        (AnalyticsManager) component.analyticsManager.get(),
                        new GetOrderRefundUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                        new GetOrderCancelUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                        new PostOrderRefundUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get(),
                                new CommonUploadUrlsUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get())),
                        new OrderCancelUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                        owner.postSaleUseCase(),
                        new CancellationRefundStateDecider((Resources) component.resources.get()),
                        DependencyProvider.savedStateHandleOf(owner));

                // The case numbers jump from 116 to 121, so groups 117 to 120 reach the default
                // below. This case and case 122 each take only AppBehaviour.
                case 121: return new wheretogo.CartViewModel((AppBehaviour) component.appBehaviour.get());

                // Same single argument as group 121, for a different view model class.
                case 122: return new app.orders.AppSettingsViewModel((AppBehaviour) component.appBehaviour.get());

                // The older Gson service, on the same HTTP client as the api service.
                case 133: return new com.rallemex.rallemex.coupon.mycoupons.MyCouponsViewModel(
                        com.seltavel.codex.apis.ApiClient.create((okhttp3.OkHttpClient) component.httpClientProvider.get()),
                        (AnalyticsManager) component.analyticsManager.get(),
                        new com.rallemex.rallemex.network.usecases.coupon.segment.VouchersViewedSegmentUseCase(),
                        new VouchersCollectedSegmentUseCase());

                // Built as group 10 builds the other AuthViewModel.
                case 134: return new com.rallemex.rallemex.ui.auth.AuthViewModel(
                        (AppBehaviour) component.appBehaviour.get(),
                        owner.loginUseCase(),
                        owner.customerContractUseCase(),
                        owner.registerUseCase());

                // The same pair as group 5, with the behaviour.
                case 135: return new com.rallemex.rallemex.ui.order.list.AllOrdersViewModel(
                        new NewOrdersUseCase((CSApi) owner.component.apiService.get()),
                        new OrderHeaderUseCase((CSApi) owner.component.apiService.get()),
                        (AppBehaviour) component.appBehaviour.get());

                // Takes the same owner.filterGetUseCase() as group 47, but builds the
                // ui.products.filter class rather than the app.products.filter one.
                case 136: return new com.rallemex.rallemex.ui.products.filter.FilterViewModel(owner.filterGetUseCase());

                // Built as group 102, with the LocalRepository that customerInfoWrapper builds.
                case 137: return new com.rallemex.rallemex.ui.userinfo.UserInfoViewModel(
                        owner.customerInfoWrapper(),
                        new CustomerInfoPutUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get(),
                                (LocalDataBridge) owner.component.localDataBridge.get()),
                        owner.customerContractUseCase(),
                        new UpdatePrivacyPolicyVersionUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        (AnalyticsManager) component.analyticsManager.get(),
                        new unnamed.LocalRepository(component.localStorage(),
                                component.preferences.context.getSharedPreferences("Sp", android.content.Context.MODE_PRIVATE)),
                        (AppBehaviour) component.appBehaviour.get(),
                        new CustomerDeactivatePostUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        (SegmentManager) component.segmentManager.get());

                // Built as group 112, with the add-balance use case and the state decider.
                case 138: return new com.rallemex.rallemex.wallet.mywallet.WalletViewModel(
                        (ApiHandler) owner.apiHandlerProvider.get(),
                        new WalletGetUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        owner.creditCardGetUseCase(),
                        new com.rallemex.rallemex.network.usecases.wallet.WalletAddBalanceUseCase(
                                (CSApi) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new WalletAddBalanceCheckUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new CvvRequiredGetUseCase(
                                (ApiService) owner.component.apiService.get(),
                                (ApiHandler) owner.apiHandlerProvider.get()),
                        new com.rallemex.rallemex.wallet.mywallet.WalletStateDecider(owner.component.preferences.context),
                        DependencyProvider.savedStateHandleOf(owner));

                // The app's camera screen (ui/camerax): its photos and videos in the app's cache.
                case 139: return new com.rallemex.rallemex.ui.camerax.CameraXViewModel(
                        (android.app.Application) owner.component.preferences.context.getApplicationContext(),
                        (AppBehaviour) component.appBehaviour.get(),
                        new unnamed.MediaCaptureRepository(owner.component.preferences.context));

                // Example: group 125 gives range 1 but has no case here, so it throws
                // AssertionError with message 125.
                default: throw new AssertionError(group);
            }
        }
        // Reached only when group / 100 is 0, that is for groups -99 to 99, because the range-1
        // block always returns or throws first.
        switch (group) {
            // Pairs AppBehaviour with a fresh WalletGetUseCase. Groups 112 and 138 build their own
            // instances of the same use case.
            case 0: return new AccountViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    new WalletGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

            // Returns the ApiHandler that ApiHandlerFactory makes from the owner's saved state
            // handle and lifecycle, both taken through static DependencyProvider helpers. No
            // provider get() is called for this group.
            case 1: return ApiHandlerFactory.createApiHandler(
                    DependencyProvider.savedStateHandleOf(owner),
                    DependencyProvider.lifecycleOf(owner));

            // The additional-products get and post use cases come from owner factory methods.
            // Behaviour and segment are read from this.component.
            case 2: return new AdditionalProductsViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.additionalProductsGetUseCase(),
                    owner.additionalProductsPostUseCase(),
                    (SegmentManager) component.segmentManager.get());

            // Four address use cases, the recover and discount wrappers and the saved state handle
            // all come from the owner. No provider get() appears, so only the owner's factory
            // methods must work.
            case 3: return new AddressDetailViewModel(
                    owner.citiesGetUseCase(),
                    owner.addressPutUseCase(),
                    owner.addressPostUseCase(),
                    owner.addressDeleteUseCase(),
                    owner.recoverWrapper(),
                    owner.discountRequestWrapper(),
                    DependencyProvider.savedStateHandleOf(owner));

            // One owner call. Groups 24 and 113 pass the same addressGetUseCase.
            case 4: return new AddressListViewModel(owner.addressGetUseCase());

            // NewOrdersUseCase and OrderHeaderUseCase take only the api, with no ApiHandler.
            // Group 72 builds the same pair under their other names.
            case 5: return new OrdersPageViewModel(
                    new NewOrdersUseCase((CSApi) owner.component.apiService.get()),
                    new OrderHeaderUseCase((CSApi) owner.component.apiService.get()));

            // Only the owner's apiHandlerProvider is read, once, and its value is wrapped.
            case 6: return new ApiHandlerViewModel((ApiHandler) owner.apiHandlerProvider.get());

            // Eight owner calls supply settings, resources, server time, collection settings,
            // question notifications, auth, login and products. VersionUseCase is the only object
            // built here, and it takes behaviour from this.component rather than owner.component.
            // LocalBytesStore also comes from this.component.
            case 7: return new AppViewModel(
                    (LocalStorage) component.apiClientProvider.get(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    owner.generalSettingsUseCase(),
                    owner.resourcesUseCase(),
                    owner.serverTimeUseCase(),
                    owner.collectionSettingsUseCase(),
                    owner.sellerQuestionNotificationGetUseCase(),
                    (LocalBytesStore) component.localBytesStore.get(),
                    owner.authWrapper(),
                    owner.loginWrapper(),
                    owner.productRepository(),
                    new VersionUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get(), (AppBehaviour) component.appBehaviour.get()));

            // Builds the app.cytalia class from three owner calls. Group 9 builds a class of the
            // same simple name from app.ui.actions2, with different inputs.
            case 8: return new CytaLiaViewModel(
                    owner.customerInteractionsDeleteUseCase(),
                    owner.customerProfileUseCase(),
                    owner.reportContentOrUserUseCase());

            // Takes the token wrapper and the seller-question post use case from the owner. Group
            // 8 builds the other CytaLiaViewModel.
            case 9: return new app.ui.actions2.CytaLiaViewModel(
                    owner.authTokenWrapper(),
                    owner.sellerQuestionPostUseCase());

            // Builds the renvivo AuthViewModel. Group 134 passes the same four arguments, in the
            // same order, to the ui.auth class.
            case 10: return new AuthViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.loginUseCase(),
                    owner.customerContractUseCase(),
                    owner.registerUseCase());

            // Twelve arguments: eight owner calls for cart, discount, coupon and favourite data,
            // plus analytics, segment, LocalStorage and behaviour from this.component. The
            // constructor receives them by position, so reordering these lines changes which
            // parameter each value fills.
            case 11: return new BasketViewModel(
                    owner.checkShoppingCartGetUseCase(),
                    owner.updateShoppingCartPostUseCase(),
                    owner.removeShoppingCartPostUseCase(),
                    owner.updateShoppingCartItemQuantityPostUseCase(),
                    owner.cancelDiscountUseCase(),
                    owner.shoppingCartCouponsGetUseCase(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    (SegmentManager) component.segmentManager.get(),
                    (LocalStorage) component.apiClientProvider.get(),
                    owner.favoriteGetUseCase(),
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.favoriteProductWrapper());

            case 12: return new CampaignsViewModel(owner.campaignsGetUseCase());

            // Builds the app.refund view model. Its loader, reasons, upload, order, post-sale and
            // refund-context inputs are all owner calls. Group 116 builds most of its use cases
            // with new instead, but shares owner.postSaleUseCase().
            case 13: return new CancellationRefundViewModel(
                    (AnalyticsManager) component.analyticsManager.get(),
                    owner.apiResponseLoader(),
                    owner.cancellationReasonsGetUseCase(),
                    owner.uploadWrapper(),
                    owner.orderWrapper(),
                    owner.postSaleUseCase(),
                    owner.refundContext(),
                    DependencyProvider.savedStateHandleOf(owner));

            // Takes no arguments. createInstance has already cast owner to DependencyProvider, so
            // even this group fails with any other owner type.
            case 14: return new CanvasItemsHolder();

            // Takes the personalization repository from the owner, the owner's ApiHandler, and
            // segment and LocalStorage from this.component.
            case 15: return new CanvasViewModel(
                    owner.personalizationRepository(),
                    (ApiHandler) owner.apiHandlerProvider.get(),
                    (SegmentManager) component.segmentManager.get(),
                    (LocalStorage) component.apiClientProvider.get());

            // Delete and update card use cases come from the owner, and analytics from
            // this.component.
            case 16: return new CardEditViewModel(
                    owner.creditCardDeleteUseCase(),
                    owner.creditCardUpdateUseCase(),
                    (AnalyticsManager) component.analyticsManager.get());

            // LocalStorage comes first from this.component, then six owner calls for card message
            // data, and the saved state handle last.
            case 17: return new CardMessageViewModel(
                    (LocalStorage) component.apiClientProvider.get(),
                    owner.cardMessagesGetUseCase(),
                    owner.cardMessagePostUseCase(),
                    owner.cardInfoSender(),
                    owner.sendingReasonsGetUseCase(),
                    owner.cardMessageOrderGetUseCase(),
                    DependencyProvider.savedStateHandleOf(owner));

            // Mixes owner calls with two use cases built here, CVV-required and register check,
            // each with separate api and handler reads. Groups 112 and 138 build their own
            // CvvRequiredGetUseCase the same way.
            case 18: return new CardSaveViewModel(
                    owner.registerCardMessageGetUseCase(),
                    new CvvRequiredGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.saveCardPostUseCase(),
                    new CheckRegisterCardGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    (AnalyticsManager) component.analyticsManager.get());

            // Passes owner.creditCardGetUseCase(), the same owner call that groups 74, 112 and 138
            // make.
            case 19: return new CardsStoredViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.creditCardGetUseCase());

            case 20: return new CategoriesViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    (SegmentManager) component.segmentManager.get(),
                    owner.categoriesUseCase());

            case 21: return new ChangePasswordViewModel(
                    owner.recoverOrChangePasswordUseCase(),
                    (AppBehaviour) component.appBehaviour.get());

            // Five owner calls cover chat info, message insert, rating and the two upload steps.
            // Nothing is read from this.component.
            case 22: return new DalveVoViewModel(
                    owner.customerChatInfoUseCase(),
                    owner.customerInsertMessageUseCase(),
                    owner.customerInsertRatingUseCase(),
                    owner.customerUploadFilesNamesUseCase(),
                    owner.customerUploadImageUseCase());

            // checkShoppingCartGetUseCase is the same owner call that groups 11 and 74 make.
            case 23: return new CheckoutViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.checkShoppingCartGetUseCase(),
                    (SegmentManager) component.segmentManager.get());

            // The owner's ApiHandler is read twice: once as the first argument and once inside
            // ChangeRegionUseCase. Group 76 builds ChangeRegionUseCase the same way.
            case 24: return new CitySearchViewModel(
                    (ApiHandler) owner.apiHandlerProvider.get(),
                    owner.addressGetUseCase(),
                    owner.addressSuggestUseCase(),
                    owner.addressVerifyUseCase(),
                    new ChangeRegionUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    (AppBehaviour) component.appBehaviour.get(),
                    (SegmentManager) component.segmentManager.get());

            // The favourite-products and add-product use cases come from the owner.
            // favoriteStateUseCase is also passed by group 46.
            case 25: return new CollectionAddNewProductViewModel(
                    (SegmentManager) component.segmentManager.get(),
                    owner.favoriteProductsGetUseCase(),
                    owner.collectionAddProductUseCase(),
                    owner.favoriteStateUseCase());

            // The update use case comes before the new one, and the view model receives them by
            // position in that order.
            case 26: return new CollectionCreateOrUpdateViewModel(
                    owner.collectionUpdateUseCase(),
                    owner.collectionNewUseCase(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (SegmentManager) component.segmentManager.get());

            // Only the share use case is built here. Group 29 builds its own
            // CollectionSharePostUseCase, so the two view models never hold the same share
            // instance. Both groups take collectionDeleteUseCase from the owner.
            case 27: return new CollectionDetailViewModel(
                    (SegmentManager) component.segmentManager.get(),
                    owner.collectionDetailGetUseCase(),
                    owner.collectionDeleteUseCase(),
                    owner.collectionProductDeleteUseCase(),
                    owner.collectionFollowPostWrapper(),
                    new CollectionSharePostUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.collectionOrFavoriteProductGetUseCase(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (LocalStorage) component.apiClientProvider.get(),
                    DependencyProvider.savedStateHandleOf(owner));

            // AvailabilityCheck is built fresh from the api service and handler, and the saved
            // state handle comes last.
            case 28: return new CollectionUpdateProductsViewModel(
                    (SegmentManager) component.segmentManager.get(),
                    owner.collectionGetWrapper(),
                    owner.collectionProductUpdateUseCase(),
                    new AvailabilityCheck((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    DependencyProvider.savedStateHandleOf(owner));

            // The collection list and share use cases are built here, and delete and unfollow come
            // from the owner. Behaviour, segment, LocalStorage and the saved state handle follow.
            case 29: return new CollectionViewModel(
                    new CollectionGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.collectionDeleteUseCase(),
                    new CollectionSharePostUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.collectionUnfollowPostUseCase(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (SegmentManager) component.segmentManager.get(),
                    (LocalStorage) component.apiClientProvider.get(),
                    DependencyProvider.savedStateHandleOf(owner));

            // The search request service, the dislike delete use case and the review loader are
            // all owner calls.
            case 30: return new ReviewLikeViewModel(
                    owner.searchRequestService(),
                    owner.reviewsDislikeDeleteUseCase(),
                    owner.reviewLoader());

            // AddShoppingCartUseCase reads the local data bridge through owner.component. Group 91
            // builds it the same way.
            case 31: return new CommentListViewModel(
                    owner.reviewTagsUseCase(),
                    owner.reviewsGetUseCase(),
                    (LocalStorage) component.apiClientProvider.get(),
                    new AddShoppingCartUseCase(
                            (ApiService) owner.component.apiService.get(),
                            (ApiHandler) owner.apiHandlerProvider.get(),
                            (LocalDataBridge) owner.component.localDataBridge.get()));

            // reviewsGetUseCase is an owner call that groups 31, 76 and 92 also make.
            case 32: return new ReviewsViewModel(owner.reviewsGetUseCase());

            // contactPermissionsGetUseCase also feeds groups 57, 74 and 87.
            case 33: return new ContactPermissionsViewModel(
                    owner.contactPermissionsGetUseCase(),
                    owner.updateCustomerContactPermissionUseCase());

            case 34: return new ContentTemplateViewModel(owner.contentTemplateUseCase());

            // seoContentUseCase is also passed to group 97.
            case 35: return new ContentViewModel(owner.seoContentUseCase());

            case 36: return new SalesContractViewModel(owner.salesContractGetUseCase());

            // Takes the collect use case from the owner and LocalStorage from this.component.
            case 37: return new CouponCollectViewModel(
                    owner.couponCollectUseCase(),
                    (LocalStorage) component.apiClientProvider.get());

            // CouponSegmentUseCase and VouchersCollectedSegmentUseCase take no arguments and are
            // made new here. Groups 62, 76 and 77 create their own copies.
            case 38: return new CouponsViewModel(
                    owner.couponUseCase(),
                    owner.couponCategoryUseCase(),
                    new CouponSegmentUseCase(),
                    new VouchersCollectedSegmentUseCase(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    (LocalStorage) component.apiClientProvider.get(),
                    DependencyProvider.savedStateHandleOf(owner));

            // The collect use case is built like group 38's segment pair, fresh for each view
            // model.
            case 39: return new CouponViewModel(new CollectedCouponUseCase(
                    (ApiService) owner.component.apiService.get(),
                    (ApiHandler) owner.apiHandlerProvider.get(),
                    new VouchersCollectedSegmentUseCase(),
                    (AnalyticsManager) component.analyticsManager.get()));

            // The two mappers take no arguments. The calculate use case is built here, and the
            // header use case comes from the owner.
            case 40: return new CreditViewModel(
                    new CreditCalculateUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.creditHeaderUseCase(),
                    new CreditOfferViewStateMapper(),
                    new CreditHeaderViewStateMapper(),
                    (SegmentManager) component.segmentManager.get());

            // Nine arguments, starting with the preferences context and resources from
            // this.component. The variant loader and request executor are built here,
            // firebaseEventTracker() is called once for this view model, and the saved state
            // handle comes last.
            case 41: return new DatePickerViewModel2(
                    component.preferences.context,
                    (Resources) component.resources.get(),
                    owner.loadingRequestFetcher(),
                    new VariantProgressLoader((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.dataFetchUseCase(),
                    component.firebaseEventTracker(),
                    owner.garvaDexWrapper(),
                    new ApiRequestExecutor((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    DependencyProvider.savedStateHandleOf(owner));

            // seoToDeepLinkUseCase is the owner call that groups 58, 88, 93, 95 and 97 also make.
            case 42: return new DeepLinkViewModel(owner.seoToDeepLinkUseCase());

            // The demand detail, post and resources inputs come from the owner, followed by the
            // saved state handle.
            case 43: return new DemandViewModel(
                    owner.demandDetailGetUseCase(),
                    owner.demandsPostUseCase(),
                    owner.demandResourcesWrapper(),
                    DependencyProvider.savedStateHandleOf(owner));

            case 44: return new DemandsViewModel(
                    owner.demandsGetUseCase(),
                    owner.resourceLabelWrapper(),
                    DependencyProvider.savedStateHandleOf(owner));

            case 45: return new DiscountViewModel(owner.discountPostUseCase());

            // Binding 46 yields WishlistDependencies, the view model of the favourite actions.
            case 46: return new WishlistDependencies(
                    (AnalyticsManager) component.analyticsManager.get(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (SegmentManager) component.segmentManager.get(),
                    owner.favoriteWrapper(),
                    owner.favoriteProductWrapper(),
                    owner.favoriteStateUseCase());

            // Builds the app.products.filter class. Group 136 builds the ui.products.filter class
            // from the same owner call.
            case 47: return new FilterViewModel(owner.filterGetUseCase());

            case 48: return new ForgotPasswordViewModel(owner.forgotPasswordUseCase());

            // reminderPostUseCase is also passed by groups 81, 82, 83, 84 and 115.
            case 49: return new GiftDiaryViewModel(
                    owner.reminderPostUseCase(),
                    DependencyProvider.savedStateHandleOf(owner));

            // The saved state handle sits in the middle of this argument list, not last as in most
            // groups.
            case 50: return new GarvaDexPagerViewModel(
                    (SegmentManager) component.segmentManager.get(),
                    DependencyProvider.savedStateHandleOf(owner),
                    owner.garvaDexSettingsGetUseCase());

            // The unnamed.LocalRepository wraps LocalStorage and the private shared preferences
            // file named Sp. Group 137 opens the same name, and Android returns one
            // SharedPreferences object per name within a process, so both read the same stored
            // values. Group 137 builds its repository from component.localStorage() instead.
            case 51: return new GarvaDexViewModel(
                    new unnamed.LocalRepository((LocalStorage) component.apiClientProvider.get(),
                            component.preferences.context.getSharedPreferences("Sp", android.content.Context.MODE_PRIVATE)),
                    DependencyProvider.savedStateHandleOf(owner),
                    (Resources) component.resources.get(),
                    owner.garvaDexFilterWithRegionUseCase(),
                    (SegmentManager) component.segmentManager.get());

            // The guest order post use case comes from the owner, and behaviour and analytics from
            // this.component.
            case 52: return new GardeLorViewModel(
                    owner.postOrderGuestUseCase(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (AnalyticsManager) component.analyticsManager.get());

            // LastVisitUseCase and SimilarLastVisitUseCase are built on owner.widgetService(),
            // each with its own handler read. The two segment use cases read LocalStorage through
            // owner.component, while the plain LocalStorage argument comes from this.component.
            case 53: return new HomeViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.homeUseCase(),
                    new LastVisitUseCase(owner.widgetService(), (ApiHandler) owner.apiHandlerProvider.get()),
                    new SimilarLastVisitUseCase(owner.widgetService(), (ApiHandler) owner.apiHandlerProvider.get()),
                    (LocalStorage) component.apiClientProvider.get(),
                    new SearchRequestUseCase((LocalStorage) owner.component.apiClientProvider.get()),
                    new SegmentPromotionUseCase((LocalStorage) owner.component.apiClientProvider.get()),
                    owner.similarLastVisitWrapper(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    (SegmentManager) component.segmentManager.get());

            case 54: return new RefundInfoViewModel(owner.contentRefundInfoGetUseCase());

            // The complaint post, reasons and upload use cases come from the owner, followed by
            // the saved state handle.
            case 55: return new ValleTixViewModel(
                    owner.customerComplaintPostUseCase(),
                    owner.complaintReasonsUseCase(),
                    owner.customerComplaintUploadUseCase(),
                    DependencyProvider.savedStateHandleOf(owner));

            case 56: return new ImageConfirmationViewModel(
                    owner.imageConfirmationGetUseCase(),
                    owner.imageConfirmationPostUseCase(),
                    DependencyProvider.savedStateHandleOf(owner));

            // createOrderPostUseCase is the same owner call that group 74 makes.
            // contactPermissionsGetUseCase and customerContractUseCase also reach group 87.
            case 57: return new InvoiceViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.contactPermissionsGetUseCase(),
                    owner.customerContractUseCase(),
                    owner.createOrderPostUseCase(),
                    owner.citiesGetUseCase(),
                    owner.discountRequestWrapper());

            case 58: return new IvrViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.seoToDeepLinkUseCase());

            // The page-load use case and banner loader wrapper come from the owner, followed by
            // the saved state handle.
            case 59: return new LoyaltyTabViewModel(
                    owner.pageLoadUseCase(),
                    owner.bannerLoaderWrapper(),
                    DependencyProvider.savedStateHandleOf(owner));

            case 60: return new LoyaltyViewModel(
                    owner.tabsUseCase(),
                    owner.bannerWrapper(),
                    (SegmentManager) component.segmentManager.get());

            // OrderVerificationStrategy is made with no arguments. The owner's ApiHandler is read
            // just before the saved state handle.
            case 61: return new ReviewCommentViewModel(
                    owner.orderReviewGetUseCase(),
                    owner.orderReviewPostUseCase(),
                    owner.reviewFilePostUseCase(),
                    owner.reviewIssuePostUseCase(),
                    new OrderVerificationStrategy(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    (ApiHandler) owner.apiHandlerProvider.get(),
                    DependencyProvider.savedStateHandleOf(owner));

            // Builds the by-section coupon use case here, plus the two no-argument segment use
            // cases that group 38 also makes.
            case 62: return new CouponListenerViewModel(
                    owner.voucherSegmentWrapper(),
                    new CouponBySectionGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.couponRequestUseCase(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    new CouponSegmentUseCase(),
                    new VouchersCollectedSegmentUseCase());

            case 63: return new NotificationsViewModel(
                    owner.notificationsGetUseCase(),
                    owner.notificationsDeleteUseCase());

            // Takes the same two arguments as group 71. lorroVoIssuePostUseCase is also passed by
            // group 65.
            case 64: return new LorroVoViewModel(
                    owner.lorroVoIssuePostUseCase(),
                    (AnalyticsManager) component.analyticsManager.get());

            // Twelve arguments, nine of them owner calls for order, guest, video card, issue,
            // refund and state data. Only LocalStorage, analytics and behaviour come from
            // this.component.
            case 65: return new OrderDetailViewModel(
                    owner.orderDetailUseCase(),
                    owner.customerContractUseCase(),
                    owner.orderHideUseCase(),
                    owner.orderGuestUseCase(),
                    owner.videoCardUseCase(),
                    owner.lorroVoIssueGetUseCase(),
                    owner.lorroVoIssuePostUseCase(),
                    owner.easyRefundUseCase(),
                    (LocalStorage) component.apiClientProvider.get(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    owner.orderStateWrapper(),
                    (AppBehaviour) component.appBehaviour.get());

            case 66: return new OrderMessagesViewModel(owner.orderMessagesGetUseCase());

            case 67: return new com.rallemex.rallemex.ui.products.order.OrderProductsViewModel(owner.productGetOrderFilterUseCase());

            // OrderSurveyUseCase is built here, and the delivery survey post use case comes from
            // the owner.
            case 68: return new OrderSurveyViewModel(
                    new OrderSurveyUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.deliverySurveyPostUseCase());

            // Ten arguments: seven owner calls, a request executor and
            // order.update.OrderActionUseCase built here, and the saved state handle last.
            case 69: return new OrderUpdateViewModel(
                    owner.orderItemFetcher(),
                    owner.apiFetcher(),
                    owner.customerContractUseCase(),
                    owner.resourceStringsWrapper(),
                    owner.productInfoUseCase(),
                    new ApiRequestExecutor((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.orderItemLoader(),
                    owner.customizationRepository(),
                    new order.update.OrderActionUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    DependencyProvider.savedStateHandleOf(owner));

            case 70: return new OrderVerificationViewModel(
                    owner.checkCustomerPhoneUseCase(),
                    (AppBehaviour) component.appBehaviour.get());

            // Passes the same arguments as group 64, to the app.refund ReminderIssueViewModel.
            case 71: return new ReminderIssueViewModel(
                    owner.lorroVoIssuePostUseCase(),
                    (AnalyticsManager) component.analyticsManager.get());

            // Both objects take only the api service, cast here to ApiService, where group 5 casts
            // it to CSApi.
            case 72: return new OrdersViewModel(
                    new OrderListFetcher((ApiService) owner.component.apiService.get()),
                    new ProductListUseCase((ApiService) owner.component.apiService.get()));

            case 73: return new OrdersPagerViewModel((AppBehaviour) component.appBehaviour.get());

            // The braces give this case its own scope for the local declared inside it.
            case 74: {
                // reads the companion before the view model is built
                Object companion = PaymentViewModel.Companion;
                // Seventeen arguments. The first five are resources, behaviour, LocalStorage and
                // analytics from this.component, plus the owner's handler. Twelve owner calls
                // follow for installments, banks, cards, cart, checkout, payment types, order
                // creation, pay, payment check, permissions, contract and loyalty. The constructor
                // receives them by position.
                return new PaymentViewModel(
                        (Resources) component.resources.get(),
                        (ApiHandler) owner.apiHandlerProvider.get(),
                        (AppBehaviour) component.appBehaviour.get(),
                        (LocalStorage) component.apiClientProvider.get(),
                        (AnalyticsManager) component.analyticsManager.get(),
                        owner.installmentCalculateGetUseCase(),
                        owner.banksGetUseCase(),
                        owner.creditCardGetUseCase(),
                        owner.checkShoppingCartGetUseCase(),
                        owner.checkoutPayGetUseCase(),
                        owner.paymentTypesGetUseCase(),
                        owner.createOrderPostUseCase(),
                        owner.payPostUseCase(),
                        owner.checkPaymentGetUseCase(),
                        owner.contactPermissionsGetUseCase(),
                        owner.customerContractUseCase(),
                        owner.checkoutUseLoyaltyPostUseCase());
            }

            // The preferences context and resources come from this.component. The camera
            // callbacks, photo upload use case and item customizer come from the owner.
            case 75: return new TorviTraViewModel(
                    component.preferences.context,
                    (Resources) component.resources.get(),
                    owner.cameraCallbacks(),
                    owner.customizePhotoUploadUseCase(),
                    owner.orderItemCustomizer(),
                    (SegmentManager) component.segmentManager.get(),
                    (ApiHandler) owner.apiHandlerProvider.get(),
                    (AppBehaviour) component.appBehaviour.get(),
                    (LocalStorage) component.apiClientProvider.get());

            // Twenty-eight arguments in a fixed order. ProductsRecommendedSuggestGetUseCase gets
            // an AniKeywordMapUseCase made from a Moshi.Builder. newBuilder() starts from the
            // setup of the firstProvider Moshi, and addLast places KotlinJsonAdapterFactory after
            // the factories already there, so those keep priority. The builder itself is passed,
            // not a built Moshi.
            case 76: return new ProductDetailViewModel(
                    component.preferences.context,
                    (ApiHandler) owner.apiHandlerProvider.get(),
                    (Resources) component.resources.get(),
                    (LocalStorage) component.apiClientProvider.get(),
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.addToCartUseCase(),
                    owner.productCouponsUseCase(),
                    owner.productDetailSuggestProductUseCase(),
                    owner.productDetailRecommendedUseCase(),
                    owner.productDetailAdvertUseCase(),
                    owner.productOtherSellersGetUseCase(),
                    new ProductsRecommendedSuggestGetUseCase(
                            (ApiHandler) owner.apiHandlerProvider.get(),
                            new AniKeywordMapUseCase(((Moshi) owner.component.firstProvider.get()).newBuilder().addLast(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()))),
                    new ChangeRegionUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.productErrorPostUseCase(),
                    owner.customerLegalPermissionPostUseCase(),
                    owner.productShareWinLinkGetUseCase(),
                    owner.productSameDayAlternateProductsGetUseCase(),
                    new VariantProgressLoader((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.reviewsGetUseCase(),
                    new LastVisitUseCase(owner.widgetService(), (ApiHandler) owner.apiHandlerProvider.get()),
                    new CouponSegmentUseCase(),
                    owner.productDetailConditionalDiscountUseCase(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    owner.discountGetWrapper(),
                    owner.lifecycleOwner,
                    (SegmentManager) component.segmentManager.get(),
                    owner.filterListUseCase(),
                    owner.productRequestLoader());

            // Eleven arguments. Like group 53, it builds SearchRequestUseCase and
            // SegmentPromotionUseCase over LocalStorage read through owner.component. Like group
            // 76, it creates a no-argument CouponSegmentUseCase.
            case 77: return new ProductListViewModel(
                    (AnalyticsManager) component.analyticsManager.get(),
                    owner.productRealtimeMarketingGetUseCase(),
                    owner.branchCouponsGetUseCase(),
                    owner.productGetUseCase(),
                    new CouponSegmentUseCase(),
                    new SearchRequestUseCase((LocalStorage) owner.component.apiClientProvider.get()),
                    new SegmentPromotionUseCase((LocalStorage) owner.component.apiClientProvider.get()),
                    owner.productListingConditionalDiscountUseCase(),
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.lifecycleOwner,
                    (SegmentManager) component.segmentManager.get());

            case 78: return new ProductMessagesViewModel(
                    owner.sellerQuestionNotificationDeleteUseCase(),
                    owner.productMessagesGetUseCase(),
                    (AppBehaviour) component.appBehaviour.get());

            // SellerQuestionsGetUseCase is built here, and the per-product questions use case
            // comes from the owner.
            case 79: return new ProductQuestionsViewModel(
                    new SellerQuestionsGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.sellerQuestionsProductGetUseCase());

            case 80: return new ReadyUseCardMessagesViewModel(
                    new ReadyUseCardMessagesGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

            // Besides ApiService and ApiHandler, RequestFetcher also takes an AppBehaviour read
            // through owner.component.
            case 81: return new ReminderDetailViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    new RequestFetcher(
                            (ApiService) owner.component.apiService.get(),
                            (ApiHandler) owner.apiHandlerProvider.get(),
                            (AppBehaviour) owner.component.appBehaviour.get()),
                    owner.reminderPostUseCase(),
                    new SelectValueFetcher((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.registerWrapper(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    component.preferences.context,
                    owner.lifecycleOwner);

            // ReminderPageUseCase and ReminderRepository are built here. reminderPostUseCase and
            // registerWrapper are owner calls, as in group 81.
            case 82: return new ReminderListViewModel(
                    new ReminderPageUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    new ReminderRepository((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.reminderPostUseCase(),
                    owner.registerWrapper(),
                    (AnalyticsManager) component.analyticsManager.get());

            // Builds its own ReminderPageUseCase, separate from the instance group 82 builds.
            case 83: return new ReminderPastOrdersViewModel(
                    new ReminderPageUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.reminderPostUseCase(),
                    (AppBehaviour) component.appBehaviour.get());

            // The owner's ApiHandler provider is read three times: for the list use case, for the
            // similar-last-visit use case and for the view model itself.
            case 84: return new ReminderDashboardViewModel(
                    new ReminderListUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.reminderPostUseCase(),
                    new SimilarLastVisitUseCase(owner.widgetService(), (ApiHandler) owner.apiHandlerProvider.get()),
                    (ApiHandler) owner.apiHandlerProvider.get(),
                    owner.lifecycleOwner);

            // Builds MyReviewsGetUseCase as group 101 does, so each view model has its own
            // instance.
            case 85: return new MyReviewsViewModel(
                    new MyReviewsGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

            // The safety info use case casts the api service to CSApi. The lifecycle owner is
            // passed as a field read.
            case 86: return new SafetyInfoSheetViewModel(
                    new ProductSafetyInfoGetUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.lifecycleOwner);

            // Contact permissions and contract come from the owner, as in group 57. The card
            // registration update use case is built here.
            case 87: return new SaveCardInfoViewModel(
                    owner.contactPermissionsGetUseCase(),
                    owner.customerContractUseCase(),
                    new UpdateCardRegistrationPostUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

            // Besides ApiService and ApiHandler, the DataSource also takes an
            // AppBehaviour read through owner.component.
            case 88: return new SearchViewModel(
                    (LocalStorage) component.apiClientProvider.get(),
                    new SearchSuggestGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    new DataSource(
                            (ApiService) owner.component.apiService.get(),
                            (ApiHandler) owner.apiHandlerProvider.get(),
                            (AppBehaviour) owner.component.appBehaviour.get()),
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.seoToDeepLinkUseCase(),
                    (AnalyticsManager) component.analyticsManager.get(),
                    owner.lifecycleOwner);

            // The api.retry RequestUseCase is built here. Cities, discount and recover come from
            // the owner, the same trio that group 3 uses.
            case 89: return new SenderInfoViewModel(
                    new RequestUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    owner.citiesGetUseCase(),
                    owner.discountRequestWrapper(),
                    owner.recoverWrapper(),
                    (AppBehaviour) component.appBehaviour.get(),
                    owner.lifecycleOwner);

            // Needs only two reads from this.component: behaviour and the local data bridge.
            case 90: return new CityViewModel(
                    (AppBehaviour) component.appBehaviour.get(),
                    (LocalDataBridge) component.localDataBridge.get());

            // The four leading arguments come from this.component. AddShoppingCartUseCase reads
            // its bridge through owner.component, as in group 31.
            case 91: return new ShoppingCartViewModel(
                    (AnalyticsManager) component.analyticsManager.get(),
                    (SegmentManager) component.segmentManager.get(),
                    (LocalStorage) component.apiClientProvider.get(),
                    (LocalDataBridge) component.localDataBridge.get(),
                    new AddShoppingCartUseCase(
                            (ApiService) owner.component.apiService.get(),
                            (ApiHandler) owner.apiHandlerProvider.get(),
                            (LocalDataBridge) owner.component.localDataBridge.get()));

            // Puts the owner's reviewsGetUseCase and a fresh RecommendProductsUseCase on
            // owner.widgetService() inside SimilarProductsAndCommentsGetUseCase, which also takes
            // the handler.
            case 92: return new SimilarProductsViewModel(
                    new SimilarProductsAndCommentsGetUseCase(
                            new RecommendProductsUseCase(owner.widgetService(), (ApiHandler) owner.apiHandlerProvider.get()),
                            owner.reviewsGetUseCase(),
                            (ApiHandler) owner.apiHandlerProvider.get()));

            // Its own block scope, as in group 74.
            case 93: {
                // reads the companion before the view model is built
                Object companion = app.ui.splash.DeepLinkViewModel.Companion;
                // Builds the app.ui.splash class, separate from the ui.deeplink DeepLinkViewModel
                // of group 42. AutoLoginUseCase takes LocalStorage and LocalBytesStore read
                // through owner.component, not this.component.
                return new app.ui.splash.DeepLinkViewModel(
                        component.preferences.context,
                        component.firebaseEventTracker(),
                        (SegmentManager) component.segmentManager.get(),
                        owner.seoToDeepLinkUseCase(),
                        new AutoLoginUseCase(
                                (LocalStorage) owner.component.apiClientProvider.get(),
                                (LocalBytesStore) owner.component.localBytesStore.get()));
            }

            // cancelDiscountUseCase is the owner call that group 11 also makes. The wallet payment
            // use case casts the api service to CSApi.
            case 94: return new SummaryViewModel(
                    owner.cancelDiscountUseCase(),
                    new WalletShowPaymentGetUseCase((CSApi) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

            case 95: return new SeoDeepLinkViewModel(owner.seoToDeepLinkUseCase());

            // Resources come first, followed by contact message and FAQ use cases built here, each
            // with its own provider reads.
            case 96: return new SupportViewModel(
                    (Resources) component.resources.get(),
                    new ContactMessageUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    new FaqUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    (AppBehaviour) component.appBehaviour.get(),
                    (LocalStorage) component.apiClientProvider.get());

            case 97: return new SurveyViewModel(
                    owner.seoContentUseCase(),
                    owner.seoToDeepLinkUseCase());

            // The thanks and segment-thanks use cases are built here, each with separate api and
            // handler reads.
            case 98: return new ThanksViewModel(
                    component.preferences.context,
                    (AnalyticsManager) component.analyticsManager.get(),
                    new ThanksGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    new SegmentThanksGetUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    (AppBehaviour) component.appBehaviour.get());

            // Last range-0 case. SytaNexUseCase and CreditFaqUseCase are both built fresh.
            case 99: return new FaqViewModel(
                    new SytaNexUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()),
                    new CreditFaqUseCase((ApiService) owner.component.apiService.get(), (ApiHandler) owner.apiHandlerProvider.get()));

            // Example: group -7 divides to range 0, matches no case and throws here with message
            // -7.
            default: throw new AssertionError(group);
        }
    }

    /**
     * Implements the Provider contract. The index switch runs first. For index 0 the owner's
     * activity is read before the group is examined, and every other index delegates to
     * createInstance.
     */
    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                // Both casts run before the group is checked. An owner that is not a
                // ViewModelComponent, or a lifecycleModule that is not a BaseActivity, fails with
                // ClassCastException even for an unbound group such as 5.
                BaseActivity activity = (BaseActivity) ((ViewModelComponent) owner).lifecycleModule;
                SingletonComponent component = this.component;
                int group = this.group;
                // Set on each of the three building paths before the single return below.
                Object instance;
                // Activity-scope bindings are 0 for AppReviewManager, 1 for AppUpdateHelper and 2
                // for GoogleManagement. Any other group throws with the group as message.
                if (group != 0) {
                    // The nested tests pick 0, 1 or 2. Group 3 fails all three tests and reaches
                    // the throw.
                    if (group != 1) {
                        if (group != 2) {
                            throw new AssertionError(group);
                        }
                        // The credentials binding is cast to CredentialManager. Each call
                        // builds a new GoogleManagement for the activity read above.
                        instance = new GoogleManagement(activity, (androidx.credentials.CredentialManager) component.credentials.get());
                    } else {
                        // AppUpdateHelper needs only the activity, so no provider is read for
                        // group 1.
                        instance = new AppUpdateHelper(activity);
                    }
                } else {
                    // Takes the activity plus LocalStorage, behaviour and segment, all from
                    // this.component. A new AppReviewManager is built on every call.
                    instance = new AppReviewManager(
                            activity,
                            (LocalStorage) component.apiClientProvider.get(),
                            (AppBehaviour) component.appBehaviour.get(),
                            (SegmentManager) component.segmentManager.get());
                }
                return instance;
            }
            // Any index other than 0, including a negative one, takes this path.
            default:
                return createInstance();
        }
    }
}
