/*
 * Maps one input value to a result, with the branch fixed by caseIndex, so a single class can
 * stand in for many different single-argument lambdas. Each case casts p1 to the type it expects,
 * so an input of the wrong type throws ClassCastException. The cases fall into a few groups:
 * printing throwables, unwrapping Optional and Notification values, reading a field or calling a
 * mapper on a response model, clearing a RecyclerView held by a view binding, and setting bold on
 * text options.
 */
package app.datepicker

import android.text.SpannableString
import api.request2.ReminderRepository
import api.request2.SelectValueFetcher
import com.rallemex.databinding.FragmentCommentSearchBinding as CommentSearchBinding
import com.rallemex.databinding.FragmentSurveyBinding as DualWebViewBinding
import com.rallemex.databinding.SheetFilterPriceBinding as FilterPriceBinding
import app.binding.FrameRecyclerBinding
import com.rallemex.databinding.FragmentCardsStoredBinding as ImageCropUseCase
import com.rallemex.databinding.SheetOrderSummaryDetailBinding as OrderSummaryDetailBinding
import com.rallemex.databinding.FragmentProductListBinding as ProductListBinding
import app.camera.CameraLauncher
import com.rallemex.library.camera.databinding.LibrariesFragmentCameraxBinding as CameraXBinding
import app.reviews2.SearchRequestService
import app.model6.CampaignsResponse
import app.model6.CategoriesModel
import app.model6.CvvRequiredResponse
import app.model6.GeneralSettingsModel
import app.model6.ProductSalesDetail
import app.model6.ReminderTypesModel
import app.model6.ReminderViewModel
import app.model6.ReviewResponseModel
import app.model6.ShoppingCartViewModel
import app.settings.SettingsFunctions
import app.text2.TextHelper
import app.textdsl.TextOptions
import app.textspans.TextSpanAction
import app.ui3.clearRecyclerView
import app.ui3.toOptional
import com.rallemex.rallemex.network.usecases.campaigns.CampaignsGetUseCase
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import com.rallemex.rallemex.survey.SurveyFragment
import com.rallemex.rallemex.ui.cards.list.CardsStoredFragment
import com.rallemex.rallemex.ui.checkout.summary.OrderSummaryDetailSheet
import com.rallemex.rallemex.ui.comment.search.CommentSearchFragment
import com.rallemex.rallemex.ui.messages.MessagesPagerFragment
import com.rallemex.rallemex.ui.products.filter.FilterPriceFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.library.camera.CameraXFragment
import io.reactivex.Notification
import java.util.Optional

/**
 * caseIndex is set at construction, so a given instance runs the same branch on every call.
 */
class ActionInvoker(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (p1 as Throwable).printStackTrace()
            }
            // Expects a Pair of sales detail and Optional and folds them into ProductInfoState.
            // The info is shown only when the product is available and flex text or upload text is
            // non-empty. For example, an available product with flexText "" and no upload text
            // gives false, while the same product with upload text "x" gives true.
            1 -> run {
                p1 as Pair<*, *>
                val detail = p1.first as ProductSalesDetail
                val optional = p1.second as Optional<*>
                val available = detail.productAvailable?.isAvailable == true
                val uploadText = detail.uploadPictureText?.let {
                    SpannableString.valueOf(TextHelper.buildText(0, TextSpanAction(it, 1)))
                }
                val flexText = detail.commonModel?.flexText

                val showInfo = available and ((flexText != null && flexText.isNotEmpty()) || (uploadText != null && uploadText.isNotEmpty()))

                ProductInfoState(showInfo, optional, uploadText, flexText)
            }
            // An RxJava notification carries a value only for onNext, so this is true for items
            // and false for errors or completion.
            2 -> run {
                p1 as Notification<*>
                p1.value != null
            }
            3 -> run {
                p1 as Optional<*>
                p1.isPresent
            }
            // Expects a present Optional whose content is an ErrorResult. Optional.get on an empty
            // Optional throws NoSuchElementException.
            4 -> run {
                p1 as Optional<*>
                p1.get() as ErrorResult
            }
            5 -> (p1 as CampaignsResponse).promotions
            6 -> run {
                p1 as DualWebViewBinding
                p1.secondWebView.destroy()
            }
            7 -> run {
                p1 as ImageCropUseCase
                p1.storedCards.clearRecyclerView()
            }
            8 -> run {
                p1 as ShoppingCartViewModel
                Unit
            }
            9 -> run {
                p1 as FilterPriceBinding
                Unit
            }
            // True only for lists with two or more elements; empty and single-element lists give
            // false.
            10 -> (p1 as List<*>).size > 1
            11 -> SettingsFunctions.mapSettings(p1 as GeneralSettingsModel)
            12 -> SelectValueFetcher.mapReminderTypes(p1 as ReminderTypesModel)
            13 -> ReminderRepository.reminderList(p1 as ReminderViewModel)
            14 -> run {
                p1 as CommentSearchBinding
                p1.rvComments.clearRecyclerView()
            }
            15 -> run {
                p1 as TextOptions
                p1.bold = true
            }
            16 -> run {
                p1 as TextOptions
                p1.bold = true
            }
            17 -> run {
                p1 as CameraLauncher
                Unit
            }
            18 -> run {
                p1 as CameraXBinding
                Unit
            }
            19 -> run {
                p1 as Throwable
                p1.printStackTrace()
            }
            // Drops the error and substitutes an empty category list, so a failed load yields an
            // empty result instead of an error.
            20 -> run {
                p1 as Throwable
                CategoriesModel(emptyList())
            }
            // Wraps the list in a read-only view; later changes made to the ArrayList itself still
            // show through it.
            21 -> java.util.Collections.unmodifiableList(p1 as ArrayList<*>)
            // Copies the response-wide empty-comment message onto every review in place and
            // returns Unit, so callers see the change on the same response object.
            22 -> run {
                val response = p1 as ReviewResponseModel
                for (review in response.reviews) {
                    review.emptyCommentMessage = response.emptyCommentMessage
                }
                Unit
            }
            23 -> SearchRequestService.toErrorResponse(p1 as Throwable)
            24 -> run {
                p1 as FrameRecyclerBinding
                p1.recyclerView.clearRecyclerView()
            }
            // Keeps the first six characters, so "1234567890" gives "123456". Strings shorter than
            // six characters become null before toOptional is applied.
            25 -> run {
                p1 as String
                (p1.takeIf { it.length >= 6 })?.substring(0, 6).toOptional()
            }
            26 -> (p1 as CvvRequiredResponse).cvvRequired
            27 -> run {
                p1 as OrderSummaryDetailBinding
                p1.products.clearRecyclerView()
            }
            28 -> run {
                p1 as Throwable
                Unit
            }
            else -> run {
                // Any caseIndex not matched above lands here, so the input must be a product-list
                // binding.
                p1 as ProductListBinding
                p1.productsRv.clearRecyclerView()
            }
        }
    }
}
