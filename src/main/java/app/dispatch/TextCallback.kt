/*
 * Turns one fixed string plus a call-time input into a single-argument function, with kind
 * choosing the branch when the object is built. Each branch casts the input to the type it
 * expects, so pairing a kind with the wrong input throws ClassCastException. The branches either
 * pass the text to Braze user helpers, fill an alert dialog builder, navigate, send analytics,
 * copy a state with the text, or compare the text against a field and return a Boolean.
 */
package app.dispatch

import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.shared.managers.AnalyticsManager
import app.analytics4.AbstractAnalyticsTracker
import app.cytalia.CytaLiaAdapterModel
import app.codec.StringUtils2
import app.model6.SeoToDeepLinkModel
import app.wallet.UiState as WalletCreateUiState
import app.text2.Futures
import androidx.navigation.NavController

class TextCallback(
    val text: String,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The result type depends on kind. Side-effect branches return Unit, kinds 23, 28 and the else
     * branch return a Boolean, kinds 11 and 25 return a new value, and the helper-backed kinds
     * return whatever their helper gives.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> UserJavascriptInterfaceBase.ad(text, input as BrazeUser)
        1 -> UserJavascriptInterfaceBase.u(text, input as BrazeUser)
        2 -> UserJavascriptInterfaceBase.x(text, input as BrazeUser)
        3 -> UserJavascriptInterfaceBase.k(text, input as BrazeUser)
        4 -> UserJavascriptInterfaceBase.r(text, input as BrazeUser)
        5 -> UserJavascriptInterfaceBase.z(text, input as BrazeUser)
        6 -> UserJavascriptInterfaceBase.ag(text, input as BrazeUser)
        7 -> UserJavascriptInterfaceBase.c(text, input as BrazeUser)
        8 -> UserJavascriptInterfaceBase.ab(text, input as BrazeUser)
        9 -> UserJavascriptInterfaceBase.n(text, input as BrazeUser)
        // Kinds 10 and 24 build the same dialog: the warning icon and the message.
        10 -> {
            (input as CSMaterialAlertDialogBuilder).apply {
                setIcon(R.drawable.vc_warning_orange)
                setMessage(text)
            }
            Unit
        }
        11 -> {
            input as WalletCreateUiState
            // Keep only the digits, at most ten of them
            with(StringBuilder()) {
                for (char in text) if (char.isDigit()) append(char)
                // Only phoneNumber changes; copy carries every other field of the state over
                // unchanged.
                input.copy(
                    phoneNumber = StringUtils2.limit(10, toString())
                )
            }
        }
        12 -> SeoToDeepLinkUseCase.applyDeepLink(text, input as SeoToDeepLinkModel)
        // Kinds 13 and 27 set the same four properties in a different order. Kind 16 is the same
        // dialog without the title.
        13 -> {
            (input as CSMaterialAlertDialogBuilder).apply {
                setCancelable(false)
                setMessage(text)
                setTitle(R.string.warning_info)
                // No click listener is attached to the OK button.
                setPositiveButton(R.string.warning_okay, null)
            }
            Unit
        }
        14 -> AddToSubscriptionGroupStep.a(text, input as BrazeUser)
        15 -> RemoveFromSubscriptionGroupStep.a(text, input as BrazeUser)
        16 -> {
            (input as CSMaterialAlertDialogBuilder).apply {
                setMessage(text)
                setPositiveButton(R.string.warning_okay, null)
                setCancelable(false)
            }
            Unit
        }
        17 -> {
            Futures.navigateByLink(input as NavController, text)
            Unit
        }
        18 -> {
            // Kind 18 passes explicit extra arguments, while kind 17 relies on navigateByLink's
            // defaults.
            Futures.navigateByLink(input as NavController, text, null, false, true, true, null)
            Unit
        }
        19 -> {
            (input as AbstractAnalyticsTracker).sendCampaignData(text)
            Unit
        }
        20 -> {
            (input as AbstractAnalyticsTracker).sendSearch(text)
            Unit
        }
        21 -> {
            (input as AbstractAnalyticsTracker).sendSearchSuggest(text)
            Unit
        }
        22 -> {
            (input as AbstractAnalyticsTracker).sendTrackUserProfileUpdated(text)
            Unit
        }
        // True only when the model's seller question token equals the text.
        23 -> (input as CytaLiaAdapterModel).model.sellerQuestionIdToken == text
        24 -> {
            (input as CSMaterialAlertDialogBuilder).apply {
                setIcon(R.drawable.vc_warning_orange)
                setMessage(text)
            }
            Unit
        }
        // The list is paired as it is; its element type is not checked.
        25 -> Pair(text, input as List<*>)
        26 -> {
            (input as CSMaterialAlertDialogBuilder).apply {
                setPositiveButton(R.string.warning_okay, null)
                setMessage(text)
                setTitle(R.string.warning_info)
            }
            Unit
        }
        27 -> {
            (input as CSMaterialAlertDialogBuilder).apply {
                setTitle(R.string.warning_info)
                setMessage(text)
                setCancelable(false)
                setPositiveButton(R.string.warning_okay, null)
            }
            Unit
        }
        // Comparison uses equals, so a pair whose first element is not an equal String never
        // matches.
        28 -> (input as Pair<*, *>).first == text
        else -> {
            // Any kind outside 0 to 28 lands here and expects a ReviewsModel, returning whether
            // its id equals the text.
            input as ReviewsModel
            input.id == text
        }
    }
}
