package app.productdetail

import android.os.Bundle
import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.NavDirectionParcelize
import androidx.navigation.Navigation
import app.adapter.QuestionAnswerData
import app.alerter.LegalPermissionUtils
import app.navigation.directions.CytaLiaFragmentAction
import app.navigation.directions.authAction
import app.navigation.directions.buttonSheetAction

/**
 * Click handler for product actions: type 0 opens the ask-to-seller screen
 * (through login when signed out), anything else opens the product's questions and answers.
 */
class ProductActionClickListener constructor(
    private val product: QuestionAnswerData,
    private val type: Int
) : (View) -> Unit {
    /**
     * Login state is read on each click, not when the listener is created.
     */
    override fun invoke(view: View) {
        when (type) {
            0 -> Navigation.findNavController(view).navigate(
                if (LegalPermissionUtils.preferences.isReady()
                ) {
                    CytaLiaFragmentAction(product.productId)
                } else {
                    // When signed out, login is opened with a direction carrying the ask-to-seller
                    // destination and its productId argument.
                    authAction(
                        direction = NavDirectionParcelize(
                            R.id.cytaLiaFragment,
                            Bundle().apply { putInt("productId", product.productId) }
                        )
                    )
                }
            )
            else -> Navigation.findNavController(view).navigate(
                buttonSheetAction(
                    productId = product.productId,
                    buttonText = product.title,
                    isActive = product.isAvailable
                )
            )
        }
    }
}
