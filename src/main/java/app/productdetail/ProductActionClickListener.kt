package app.productdetail

import android.os.Bundle
import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.google.android.gms.internal.measurement.EB
import app.adapter.QuestionAnswerData
import app.alerter.LegalPermissionUtils
import app.navigation.directions.CytaLiaFragmentAction
import app.navigation.directions.authAction
import app.navigation.directions.buttonSheetAction

/**
 * Click handler for product actions: type 0 opens the ask-to-seller screen
 * (through login when signed out), anything else opens the add-to-basket sheet.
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
            0 -> EB.h(view).submit(
                if (LegalPermissionUtils.getPreferences().isLoggedIn
                ) {
                    CytaLiaFragmentAction(productId = product.productId)
                } else {
                    // When signed out, login is opened with comeFrom carrying the ask-to-seller
                    // destination and its productId argument.
                    authAction(
                        comeFrom = NavDirectionParcelize(
                            R.id.cytaLiaFragment,
                            Bundle().apply { putInt("productId", product.productId) }
                        )
                    )
                }
            )
            else -> EB.h(view).submit(
                buttonSheetAction(
                    productId = product.productId,
                    action = 8,
                    available = product.isAvailable,
                    title = product.title
                )
            )
        }
    }
}
