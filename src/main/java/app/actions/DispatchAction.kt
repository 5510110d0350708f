/*
 * Packs an integer action code with a target and an argument into a no-argument function, so one
 * class can stand for many small callbacks that are built early and run later. Calling invoke
 * picks a branch by the code, casts target and argument to the types that branch expects, and then
 * either does something (navigation, analytics, listener calls, showing a dialog) or builds and
 * returns an object. The instance keeps only these three read-only values and no other state. It
 * can therefore be invoked any number of times, and each call repeats the branch's work.
 */
package app.actions

import app.checkout.additionalproducts.AdditionalProductGroupViewHolder
import app.analytics.events.AnalyticsState
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.camera2.internal.N
import app.solrorex.ItemBinder
import app.solrorex.SellerAskViewHolder
import app.cytalia.DropDownSheetDialog
import app.cytalia.FilterItemAdapter
import app.cytalia.SelectionDialogModel
import com.rallemex.rallemex.network.usecases.coupon.CouponsInfoGetUseCase
import app.base2.BaseBottomSheet
import binding.NoOp
import app.binding.TooltipHeaderBinding
import app.callbacks3.Group
import cardmessage.CardMessageGroupViewHolder
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.rallemex.rallemex.R
import com.rallemex.rallemex.content.ContentFragment
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsFragment
import com.rallemex.rallemex.ui.garvadex.GarvaDexSource
import com.rallemex.rallemex.ui.reminder.list.ReminderListFragment
import com.rallemex.rallemex.ui.reminder.product.ProductItemVerticalFixedSizeAdapter
import com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheet
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.corev2.widget.CSTextInputLayout
import com.seltavel.ani.Ani.LogLevel
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import app.coupon.CouponListAdapter
import app.coupon.InformationButtonClicked
import dialog.SheetDialog
import app.navigation.directions.ActionGlobalAdditionalProductsSheet
import app.navigation.directions.ActionGlobalCardMessageSheet
import app.coupons2.CouponInfoEvent
import app.helper.BundleFactory
import app.helper.ViewFinder
import app.ui.holder.MixedViewAdapter
import binding.BindingDelegateFactory
import app.model6.CardMessageModel
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.model6.ProductListItem
import app.model6.ProductViewModel
import app.model6.ReceiverModel
import model.ReminderProduct
import com.seltavel.codex.models.MyReviewsOrderItem
import app.model6.SafetyInfo
import app.model6.SearchItem
import app.model6.SeoContentModel
import app.model6.UrlRecommendationItem
import navigation.NavigationHelper
import app.factory.GridRowHolder
import app.factory.OrderAdapter
import app.factory.OrderGridAdapter
import order.update.ActionDispatcher
import order.update.OrderUpdateAdapter
import order.update.OrderUpdateState
import order.update.UpdateDirectionEvent
import media.picker.ImageProvider
import app.camera.pipeline.ActionHandler
import pipeline.CustomerReviewDetail
import app.productdetail.ProductDetailAdapter
import app.collection.list.ProductListAdapter
import reporting.ErrorReporter
import app.myreviews.reviewed.ReviewedReviewViewHolder
import app.myreviews.reviewed.ReviewedReviewsAdapter
import searchlist.DeleteSearchHistoryEvent
import app.common.markers.GarvaDexViewHolder
import app.common.markers.RecommendationItemViewHolder
import app.common.markers.SearchAdapter
import app.text2.TextHelper
import app.text2.navigateTo
import checkout.wheretogo.group.ReceiverGroupViewHolder

/**
 * The meaning of target and argument depends entirely on action. Whoever builds an instance must
 * pass the types the matching branch casts to, or invoke throws ClassCastException when it runs
 * rather than when it is built.
 */
class DispatchAction(val action: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        // Side-effect branches return Unit. Branches 0, 6, 7, 21, 23 and 25 return a value the
        // caller uses. Any code outside 0 to 28 falls through to the else branch, which treats
        // target as an EditText.
        when (this.action) {
            0 -> {
                val iInAppMessageZippedAssetHtml = this.target as IInAppMessageZippedAssetHtml
                // The result of the preparer call is passed straight back to the caller unchanged.
                return BackgroundInAppMessagePreparer.a(iInAppMessageZippedAssetHtml, this.argument as String)
            }
            1 -> {
                (this.target as AdditionalProductsFragment).additionalViewModel.postProducts(this.argument as AdditionalProductsModel)
                return Unit
            }
            2 -> {
                (Navigation.findNavController((this.target as AdditionalProductGroupViewHolder).binding.root).navigate(ActionGlobalAdditionalProductsSheet(this.argument as AdditionalProductsModel)))
                return Unit
            }
            3 -> {
                (this.target as BaseBottomSheet).applyNavBarInset(this.argument as Window)
                return Unit
            }
            4 -> {
                val productCodes = this.target as List<*>
                val quantities = this.argument as List<*>
                // Logs only at the Verbose or Info levels. The analytics event below is sent
                // whatever the level is.
                if (BindingDelegateFactory.logLevel == LogLevel.Verbose || BindingDelegateFactory.logLevel == LogLevel.Info) {
                    Log.i("ANI", "Cart Event")
                }
                // Both lists are sent through their toString form, so codes [A1, B2] with
                // quantities [1, 3] go out as the strings "[A1, B2]" and "[1, 3]". The two lists
                // are matched only by their order.
                AnalyticsState.client.send(AnalyticsState.mapper.a("CartEvent").put("ProductCodeList", productCodes.toString()).put("QuantityList", quantities.toString()).toString())
                return Unit
            }
            5 -> {
                ((this.target as ReceiverGroupViewHolder).emitReceiverChange(this.argument as ReceiverModel))
                return Unit
            }
            6 -> {
                // The m member of the N target is handed on, along with the permission name list,
                // and the resolver's result is returned.
                val activity = (this.target as N).m
                val allPermissionNames = this.argument as List<*>
                return CustomerReviewDetail.resolve(activity, allPermissionNames)
            }
            7 -> {
                val inflatedView = this.target as DropDownSheetDialog
                val list = this.argument as ArrayList<SelectionDialogModel>
                // Builds a fresh adapter bound to the dialog and fills it with the given list
                // before returning it, so the caller gets an adapter that already holds its items.
                val adapter = FilterItemAdapter(inflatedView)
                adapter.items = list
                return adapter
            }
            8 -> {
                val model = (this.target as CardMessageGroupViewHolder)
                (Navigation.findNavController(model.binding.root).navigate(ActionGlobalCardMessageSheet(Group(this.argument as CardMessageModel))))
                return Unit
            }
            9 -> {
                val adapter = this.target as ReviewedReviewsAdapter
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                // bound. In that case getOrNull gives null, so nothing is expanded and nothing is
                // thrown.
                val position = (this.argument as ReviewedReviewViewHolder).bindingAdapterPosition
                (adapter.currentList.getOrNull(position) as MyReviewsOrderItem?)?.isReviewExpanded = true
                return Unit
            }
            10 -> {
                (this.target as OrderUpdateAdapter).clickListener.invoke(UpdateDirectionEvent(((this.argument as OrderUpdateState).direction)))
                return Unit
            }
            11 -> {
                val res = this.target as TorviTraFragment
                val selectedImages = this.argument as ImageProvider
                val mList = res.selectedImages
                // The selection is copied before the shared list is cleared. This means the
                // callback gets the chosen images while the fragment's list is already empty for
                // the next pick.
                val mutableListOfResources = mList.toMutableList()
                mList.clear()
                // The callback runs only when something was selected. Entries with a null imageUrl
                // are dropped, so 3 selected images with one missing URL pass 2 URLs.
                if ((mutableListOfResources.isEmpty()).not()) {
                    res.onImagesSelected(mutableListOfResources.mapNotNull { it.imageUrl }, selectedImages)
                }
                return Unit
            }
            12 -> {
                val fragment = this.target as ReminderListFragment
                val model = this.argument as ReminderModel
                val viewModel = fragment.viewModel
                // Runs the paging use case for this reminder's id with an ActionHandler callback
                // built from code 18, the view model and the reminder. The value execute returns
                // is handed to trackDisposable.
                viewModel.trackDisposable(viewModel.reminderPagingUseCase.execute(model.id, ActionHandler(18, viewModel, model)))
                return Unit
            }
            13 -> {
                val model = (this.target as ProductListAdapter)
                (model.onMoreClick.invoke((this.argument as ProductViewModel)))
                return Unit
            }
            14 -> {
                val source = (this.target as MixedViewAdapter).source
                ((source as ActionDispatcher).invoke((this.argument as ProductListItem.Item)))
                return Unit
            }
            15 -> {
                val source = (this.target as MixedViewAdapter).source
                ((source as ActionDispatcher).invoke((this.argument as ProductListItem.Remaining)))
                return Unit
            }
            16 -> {
                val fragment = this.target as ContentFragment
                val seoContentModel = this.argument as SeoContentModel
                // singleTop = true is passed so that following the button link asks the navigator
                // for single-top behaviour.
                NavigationHelper.findNavController(fragment).navigateTo((seoContentModel).buttonLink, singleTop = true)
                return Unit
            }
            17 -> {
                val clickListener = (this.target as CouponListAdapter)
                val coupon = this.argument as CouponModel
                // Nothing happens when the adapter has no listener. A coupon with a null
                // campaignId sends an empty string instead.
                clickListener.clickListener?.invoke(
                    InformationButtonClicked(
                        coupon.campaignId.orEmpty()
                    )
                )
                return Unit
            }
            18 -> {
                val sheet = this.target as ReminderProductsSheet
                val product = this.argument as ReminderProduct
                // Navigates by the product's link alias, with the sheet used to find the nav
                // controller.
                NavigationHelper.findNavController(sheet).navigateTo(product.linkAlias)
                return Unit
            }
            19 -> {
                val view = this.target as OrderListItem.OrderBannerItem
                val source = (this.argument as OrderAdapter)
                // The banner click fires only when a link is present. An empty or null
                // bannerLinkUrl sends no event.
                if (!view.bannerLinkUrl.isNullOrEmpty()) {
                    source.onAction.invoke(OrderDetailClick.BannerItemCLick((view.bannerLinkUrl ?: "")))
                }
                return Unit
            }
            20 -> {
                val uri = this.target as OrderAdapter
                // The product link may be null, and it is passed through as it is. Handling that
                // case is left to the onAction receiver.
                uri.onAction.invoke(OrderDetailClick.ProductItemClick((this.argument as OrderListItem.OrderProduct).orderItem.product?.link))
                return Unit
            }
            21 -> {
                val holder = this.target as GridRowHolder
                val arguments = this.argument as OrderGridAdapter
                // Resolves the adapter's codGrayColor resource id against the holder's context and
                // returns the packed ARGB int.
                return holder.viewContext.getColor(arguments.codGrayColor)
            }
            22 -> {
                val inputList = (this.target as MixedViewAdapter)
                val source = inputList.source
                val item = this.argument as CouponModel
                ((source as Function1<CouponInfoEvent, Unit>).invoke(CouponInfoEvent(item)))
                return Unit
            }
            23 -> {
                val adapter = this.target as ProductDetailAdapter
                val holder = this.argument as SellerAskViewHolder
                // Returns a new fixed-size vertical adapter whose tracking callback is bound to
                // the product detail view model's trackProductList.
                return ProductItemVerticalFixedSizeAdapter(true, true, adapter.viewModel::trackProductList)
            }
            24 -> {
                val fragment = this.target as ItemBinder
                val stepIdentifier = this.argument as SafetyInfo
                val reminderInput = stepIdentifier.title
                val paramString = stepIdentifier.tooltip
                val field = fragment.viewContext
                // The tooltip is turned from HTML into text before display. A null result is
                // handled inside the runCatching block below.
                val stringInputStream = TextHelper.htmlToText(paramString)
                // The sheet uses the CS_Sheet style and the header layout inflated next. Its
                // content view is set before any text, so a failure below leaves a built sheet
                // that is never shown.
                val bCipher = SheetDialog(field, R.style.CS_Sheet)
                val freeInflater = TooltipHeaderBinding.inflateTooltip(LayoutInflater.from(field))
                val safetyHeader = freeInflater.title
                val boundPackingDir = freeInflater.value
                bCipher.setContentView(freeInflater.root)
                // Setting both texts and showing the sheet are done as one guarded step. If the
                // title or the converted tooltip is null, an IllegalArgumentException stops the
                // dialog from being shown.
                val shown = runCatching {
                    if (reminderInput != null) {
                        boundPackingDir.text = (reminderInput)
                    } else {
                        throw IllegalArgumentException("Invalid title type: " + CharSequence::class)
                    }
                    if (stringInputStream != null) {
                        safetyHeader.text = (stringInputStream)
                    } else {
                        throw IllegalArgumentException("Invalid desc type: " + CharSequence::class)
                    }
                    bCipher.show()
                }
                val reporter = ErrorReporter.instance()
                // A failure is passed to the error reporter instead of being rethrown, so a bad
                // SafetyInfo never crashes the caller. A success reports nothing.
                shown.exceptionOrNull()?.let { reporter.report(it) }
                return Unit
            }
            25 -> {
                val input = this.target as Context
                val result = this.argument as AuthComponent
                // Inflates the form into the AuthComponent and attaches it there, so the lookups
                // below search inside result.
                LayoutInflater.from(input).inflate(R.layout.content_form_inputs, result)
                // id holds the view being looked up, for the error message when it is missing
                var id = R.id.contract
                // Each lookup runs only after the one before it succeeds, and id always holds the
                // view currently being looked for. When a lookup fails, the chain stops and id
                // names the first missing view.
                val contract = ViewFinder.findChildViewById(R.id.contract, result) as ContractsComponent?
                if (contract != null) {
                    id = R.id.divider
                    val divider = ViewFinder.findChildViewById(R.id.divider, result) as LinearLayout?
                    if (divider != null) {
                        id = R.id.email
                        val email = ViewFinder.findChildViewById(R.id.email, result) as CSTextInputEditText?
                        if (email != null) {
                            id = R.id.emailInput
                            val emailInput = ViewFinder.findChildViewById(R.id.emailInput, result) as CSTextInputLayout?
                            if (emailInput != null) {
                                id = R.id.facebook
                                val facebook = ViewFinder.findChildViewById(R.id.facebook, result) as MaterialButton?
                                if (facebook != null) {
                                    id = R.id.forgotPassword
                                    val forgotPassword = ViewFinder.findChildViewById(R.id.forgotPassword, result) as TextView?
                                    if (forgotPassword != null) {
                                        id = R.id.google
                                        val google = ViewFinder.findChildViewById(R.id.google, result) as MaterialButton?
                                        if (google != null) {
                                            id = R.id.login
                                            val login = ViewFinder.findChildViewById(R.id.login, result) as MaterialButton?
                                            if (login != null) {
                                                id = R.id.name
                                                val name = ViewFinder.findChildViewById(R.id.name, result) as CSTextInputEditText?
                                                if (name != null) {
                                                    id = R.id.nameInput
                                                    val nameInput = ViewFinder.findChildViewById(R.id.nameInput, result) as CSTextInputLayout?
                                                    if (nameInput != null) {
                                                        id = R.id.password
                                                        val password = ViewFinder.findChildViewById(R.id.password, result) as CSTextInputEditText?
                                                        if (password != null) {
                                                            id = R.id.passwordInput
                                                            val passwordInput = ViewFinder.findChildViewById(R.id.passwordInput, result) as CSTextInputLayout?
                                                            if (passwordInput != null) {
                                                                // Reached only when all twelve views are found. They
                                                                // are returned together with the root in a single
                                                                // NoOp holder.
                                                                return NoOp(result, contract, divider, email, emailInput, facebook, forgotPassword, google, login, name, nameInput, password, passwordInput)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full "package:id/name" form. So a missing email field
                // throws with "Missing required view with ID: " followed by that name for
                // R.id.email.
                val m = result.resources.getResourceName(id)
                // The method never returns normally when a view is missing, so callers get either
                // a complete holder or this exception.
                throw NullPointerException("Missing required view with ID: " + m)
            }
            26 -> {
                val holder = this.target as GarvaDexViewHolder
                val item = this.argument as SearchItem.GarvaDexModel
                val navController = holder.navController
                val link = item.payload.link
                val bundle = BundleFactory.create()
                // The bundle tags this navigation with GarvaDexSource.Search under the key
                // "from".
                bundle.putParcelable("from", GarvaDexSource.Search)
                navController.navigateTo(link, bundle = bundle)
                return Unit
            }
            27 -> {
                (this.target as SearchAdapter).eventHandler.invoke(DeleteSearchHistoryEvent((this.argument as SearchItem.SearchLinkItem).key))
                return Unit
            }
            28 -> {
                val uiHelper = this.target as RecommendationItemViewHolder
                val keyMap = this.argument as UrlRecommendationItem
                val navController = uiHelper.navController
                val link = keyMap.link
                // The bundle records "SearchCategory" under the ProductListFromSource key for the
                // product list screen it opens.
                navController.navigateTo(link, bundle = BundleFactory.createWith(Pair("ProductListFromSource", "SearchCategory")))
                return Unit
            }
            else -> {
                // Every action code not matched above lands here, so a wrong code shows up as a
                // cast failure on EditText.
                val view = this.target as EditText
                val text = this.argument as String
                val dexCache = view.text
                // The hint is set only while the field is empty or its text is null. Text already
                // typed keeps its current hint.
                if (dexCache == null || dexCache.length == 0) {
                    view.hint = (text)
                }
                return Unit
            }
        }
    }
}
