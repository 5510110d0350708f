/*
 * Packs many small no-argument callbacks into one class. The constructor's kind picks a branch of
 * invoke, and arg1 and arg2 are cast to whatever that branch needs, so a wrong pair fails only
 * when invoked, not when constructed. Most branches do a UI side effect and return Unit:
 * navigation, a dialog, a share chooser, adapter callbacks or camera focus. The others return the
 * result of the call they forward to. Kinds 0 and 1 share a BooleanRef with DismissCallback, so a
 * button press and a later dismiss never both run the comment action. Any kind outside 0–28 falls
 * to the video-player branch.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.LoyaltyInfoViewBinding
import app.binding.TooltipHeaderBinding
import app.checkout.mapping.UiState
import app.checkout.mapping.WalletCallback
import app.credit.CreditHeaderAdapter
import app.credit.CreditSelection
import dialog.SheetDialog
import dispatch.CameraPreviewHolder
import reporting.ErrorReporter
import app.events.LoyaltyTransactionItem
import app.events.LoyaltyTransactionViewHolder
import app.filter.list.ProductImageAdapter
import androidx.viewbinding.ViewBinding
import app.home.adapters.CategoryImageAdapter
import app.home.adapters.FunctionBindingAdapter
import app.home.adapters.SectionAdapter
import app.home.adapters.SectionCategoryHolder
import app.valletix.flow.OnRemoveImage
import app.model6.CreditHeader
import app.model6.GarvaDexBanner
import app.model6.ValleTixUploadResponse
import app.model6.LoyaltyFaq
import navigation.NavigationHelper
import app.navigation.directions.ActionGlobalLoyaltyOrderDetail
import app.navigation.directions.CardMessageWithoutLogoInfoSheetAction
import app.order2.Banner2
import app.review.CommentFragmentAction
import links.navigateToLink
import app.text2.Futures
import app.ui.holder.MixedViewAdapter
import app.ui3.applyViewHeightPadding
import app.util3.CommonUtils
import com.adjust.sdk.oaid.R
import com.base.widget.CSSwitchMaterial
import com.braze.enums.Channel
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.model.CardMessageToggle
import com.rallemex.rallemex.network.model.LoyaltyOrderDetail
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.ui.categories.CategoriesFragment
import com.rallemex.rallemex.ui.comment.make.MakeCommentActionFactory
import com.rallemex.rallemex.ui.garvadex.GarvaDexSource
import com.rallemex.rallemex.ui.valletix.ValleTixFragment
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyInfoView
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyOrderDetailSheet
import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment
import com.rallemex.rallemex.wallet.mywallet.WalletFragment
import com.rallemex.corev2.extension.DomainTextWatcher
import com.rallemex.corev2.extension.clearHighlight
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import com.google.android.material.textfield.TextInputEditText
import comment.photo.ProductDetailViewHolder
import comment.photo.UploadPhotoAdapter
import complaint.image.ComplaintImageAdapter
import kotlin.jvm.internal.Ref.BooleanRef
import payment.PaymentTextWatcher
import videoplayer.ControlsHidden
import videoplayer.PlayerControlsController

// No-argument callback whose behaviour is selected by kind; the two captured values depend on it.
class DeferredAction(@JvmField val kind: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?) : Function0<Any?> {
    /**
     * The return value is Unit for side-effect branches, or the forwarded call's result otherwise;
     * a caller that reads the result must build this with a matching kind.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            run {
                val completed = arg1 as BooleanRef
                val commentAction = arg2 as MakeCommentActionFactory

                // The flag is set before the action runs, so DismissCallback kind 0 sees it when
                // the dialog then closes and skips a second make-comment call, even if the action
                // throws.
                completed.element = true
                commentAction.invoke()
                Unit
            }
        }
        1 -> {
            run {
                val completed = arg1 as BooleanRef
                val commentFragment = arg2 as CommentFragmentAction

                // Setting the shared flag here means the confirm path opens only the comment
                // fragment; the dismiss listener will not also run the make-comment action.
                completed.element = true
                commentFragment.invoke()
                Unit
            }
        }
        2 -> {
            run {
                val holder = arg1 as CameraPreviewHolder
                val item = arg2 as FocusMeteringAction

                (holder.previewView.getTag(com.rallemex.rallemex.R.id.camera_tag) as Camera).cameraControl.startFocusAndMetering(item)
                Unit
            }
        }
        // Kinds 3, 5, 8 and 28 pass both values straight to a library call and return whatever it
        // returns.
        3 -> UriAction.g(
            arg1 as Uri,
            arg2 as Bundle?
        )
        4 -> {
            run {
                val adapter = arg1 as ProductImageAdapter
                val b = arg2 as Banner2

                adapter.onItemClick.invoke(b)
                Unit
            }
        }
        5 -> BrazeActionParser.j(
            arg1 as Channel,
            arg2 as Uri
        )
        // This returns the first match of the regex in the string, or null when there is none; for
        // example, \d+ on "a12b3" matches "12".
        6 -> (arg1 as Regex).find(arg2 as String)
        7 -> {
            run {
                val activity = arg1 as WalletFragment
                val bonusFieldState = arg2 as UiState

                NavigationHelper.findNavController(activity).navigateToLink(bonusFieldState.imageLink)
                Unit
            }
        }
        8 -> StepData.e(
            arg1 as IntRange,
            arg2 as StepData
        )
        9 -> {
            run {
                val fragment = arg1 as ValleTixFragment
                val uploadResponse = arg2 as ValleTixUploadResponse

                fragment.viewModel.onAction(
                    OnRemoveImage(uploadResponse)
                )
                Unit
            }
        }
        10 -> {
            run {
                val savedCard = arg1 as SavedCreditCard
                val wallet = arg2 as MixedViewAdapter

                // Only an unselected card reaches the wallet callback, so tapping the card that is
                // already selected does nothing; the adapter's source must be a WalletCallback.
                if (!savedCard.selected) {
                    (wallet.source as WalletCallback).invoke(savedCard)
                }
            }
        }
        11 -> {
            run {
                val holder = arg1 as CreditHeaderAdapter
                val mode = arg2 as CreditHeader

                // The selection is built from the header's current type key and amounts, each
                // converted with toInt before it reaches the listener.
                holder.listener.invoke(
                    CreditSelection(
                        mode.selectedType.key,
                        mode.selectedAmount.toInt(),
                        mode.selectedMount.value.toInt(),
                    )
                )
                Unit
            }
        }
        12 -> {
            run {
                val fragment = arg1 as Fragment
                val shareText = arg2 as String

                // requireContext throws if the fragment is detached, so this must run while the
                // fragment is attached.
                val context = fragment.requireContext()
                val shareIntent = Intent(Intent.ACTION_SEND)

                // This is a plain-text send with the app name as subject and shareText as body;
                // the chooser makes the user pick a target every time.
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        context.getString(com.rallemex.rallemex.R.string.menu_share),
                    )
                )
            }
        }
        // The position is read when the delete is tapped, not when the holder was bound, so it
        // still points at the right item after earlier items are removed.
        13 -> {
            ((arg1 as UploadPhotoAdapter).deleteListener as (Int) -> Unit).invoke(
                (arg2 as ProductDetailViewHolder).absoluteAdapterPosition
            )
            Unit
        }
        14 -> {
            (arg1 as ComplaintImageAdapter).deleteListener.invoke(
                arg2 as ValleTixUploadResponse
            )
            Unit
        }
        // Once the watcher is removed, later edits to the field no longer reach it.
        15 -> (arg1 as TextInputEditText).removeTextChangedListener(
            arg2 as PaymentTextWatcher
        )
        16 -> {
            run {
                val fragment = arg1 as DatePickerFragment
                val message = arg2 as CardMessageToggle

                CommonUtils.showFragmentWithListener(
                    fragment,
                    CardMessageWithoutLogoInfoSheetAction(message),
                )
                Unit
            }
        }
        17 -> applyViewHeightPadding(
            arg1 as View, arg2 as View
        )
        18 -> (arg1 as EditText).clearHighlight(
            arg2 as ForegroundColorSpan
        )
        // The captured (Editable) -> Unit function is applied to the given Editable.
        19 -> (arg1 as Function1<Editable, Unit>)(
            arg2 as Editable
        )
        20 -> {
            run {
                val context = arg1 as Context
                val view = arg2 as LoyaltyInfoView

                // Inflates the content layout and attaches it to the view.
                LoyaltyInfoViewBinding.inflate(LayoutInflater.from(context), view)
            }
        }
        21 -> {
            val horizontalAdapter = arg1 as MixedViewAdapter
            val item = arg2 as LoyaltyFaq
            run {
                val key = item.question
                val expandedFaqs = horizontalAdapter.source as LinkedHashSet<String>

                // The question text is the key: a present key is removed to collapse the row, and
                // an absent one is added to expand it. Two FAQs with the same question therefore
                // toggle together.
                if (expandedFaqs.contains(key)) {
                    expandedFaqs.remove(key)
                } else {
                    expandedFaqs.add(key)
                }
                // All rows are rebound, because the adapter reads expansion state from the shared
                // set rather than from a changed item.
                horizontalAdapter.notifyDataSetChanged()
            }
        }
        22 -> {
            run {
                val sheet = arg1 as LoyaltyOrderDetailSheet
                val orderDetail = arg2 as LoyaltyOrderDetail
                NavigationHelper.findNavController(sheet).navigateToLink(orderDetail.productUrl)
                Unit
            }
        }
        23 -> {
            run {
                val root = arg1 as LoyaltyTransactionItem
                val holder = arg2 as LoyaltyTransactionViewHolder

                // A transaction without orderDetail ignores the tap; otherwise the holder's
                // wrapper opens the order detail.
                root.orderDetail?.let {
                    holder.rootWrapper.navigate(
                        ActionGlobalLoyaltyOrderDetail(it)
                    )
                }
                Unit
            }
        }
        24 -> {
            run {
                val view = arg1 as CSSwitchMaterial
                val filter = arg2 as RootFilter.CheckBoxFilter
                val context = view.context
                val header = filter.title
                val title = filter.toolTipText
                val dialog = SheetDialog(context, com.rallemex.rallemex.R.style.CS_Sheet)
                val inflate = TooltipHeaderBinding.inflateTooltip(LayoutInflater.from(context))
                val orderRatingPopupTitle = inflate.title
                val orderRatingPopupDescription = inflate.value

                // The layout is attached before the checks run, and filter.title fills the value
                // view while toolTipText fills the title view.
                dialog.setContentView(inflate.root)
                // If either text is not a String (null included), an IllegalArgumentException
                // skips dialog.show() and is sent to ErrorReporter instead of crashing.
                runCatching {
                    when (header) {
                        is String -> orderRatingPopupDescription.text = header
                        else -> throw IllegalArgumentException("Invalid title type: ${String::class}")
                    }
                    when (title) {
                        is String -> orderRatingPopupTitle.text = title
                        else -> throw IllegalArgumentException("Invalid desc type: ${String::class}")
                    }
                    dialog.show()
                }.onFailure {
                    ErrorReporter.getInstance().report(it)
                }
                Unit
            }
        }
        // A new image adapter is returned that reuses the section adapter's secondary click
        // callback.
        25 -> CategoryImageAdapter((arg2 as SectionAdapter).secondaryClickCallback)
        // A new adapter is returned from the given inflate function and bind function.
        26 -> FunctionBindingAdapter(
            arg1 as Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding>,
            arg2 as Function2<ViewBinding, Any?, Unit>
        )
        27 -> {
            run {
                val fragment = arg1 as CategoriesFragment
                val garvaDexBanner = arg2 as GarvaDexBanner

                // The "from" extra tells the destination that the link was opened from the
                // category page.
                Futures.navigateToLink(
                    NavigationHelper.findNavController(fragment),
                    garvaDexBanner.link,
                    extras = bundleOf(Pair("from", GarvaDexSource.CategoryPage)),
                )
                Unit
            }
        }
        28 -> DefaultInAppMessageWebViewClientListener.e(
            arg1 as Uri,
            arg2 as String
        )
        else -> {
            run {
                val fragment = arg1 as FullScreenVideoPlayerFragment
                val controller = arg2 as PlayerControlsController

                // Hiding the seek bar and setting ControlsHidden together keep the view and the
                // controller's state in step.
                fragment.binding.seekBar.visibility = View.GONE

                controller.state = ControlsHidden
            }
        }
    }
}
