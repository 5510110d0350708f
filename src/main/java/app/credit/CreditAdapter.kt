/*
 * Turns a list of OfferState items into four kinds of credit offer rows. getItemViewType maps each
 * item's subtype to a layout ID. createViewHolder switches on that same ID to inflate the layout,
 * look up its views and wrap them in the matching holder. onBindViewHolder then hands the raw item
 * to that holder's bindItem. The listener is kept on the adapter so CreditOfferViewHolder can
 * reach it through its adapter reference and report DetailsEvent and ApplyEvent.
 */
package app.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeeAllBinding
import app.binding.SheetBinding
import app.ui.binding.SingleTextHolder
import app.binding.TextPairBinding2
import app.basket.ItemDiffCallback
import app.model6.OfferState
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder
import com.base.views.NoDataView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton

/**
 * Offer list adapter. The listener receives a DetailsEvent from a card tap or an ApplyEvent from
 * the apply (close) button.
 */
class CreditAdapter(val listener: (CreditOfferEvent) -> Unit) :
    StateRestoringListAdapter<Any>(ItemDiffCallback(5)) {

    /**
     * The layout resource ID doubles as the view type, so createViewHolder can inflate straight
     * from it. Every item must be an OfferState; any other item makes the cast throw
     * ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position) as OfferState) {
            is OfferState.OfferTitle -> R.layout.list_item_credit_title
            is OfferState.Offer -> R.layout.list_item_credit_offer
            is OfferState.NoData -> R.layout.list_item_credit_no_data
            is OfferState.InfoData -> R.layout.list_item_credit_warn
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than the four layouts below falls through to createEmptyHolder.
        return when (viewType) {
            R.layout.list_item_credit_title -> {
                val view = inflater.inflate(R.layout.list_item_credit_title, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The title layout's root view must itself be a TextView, or the cast throws.
                CreditTitleViewHolder(SingleTextHolder(view as TextView, 3))

            }
            R.layout.list_item_credit_offer -> {
                val view = inflater.inflate(R.layout.list_item_credit_offer, parent, false)
                // missingId always holds the ID currently being looked up, so a null lookup falls
                // through to the throw below, which names that ID. The views are checked in a
                // fixed order and only the first absent one is reported: a layout without bestRate
                // fails with bestRate's name even if later views are also missing.
                var missingId = R.id.apply
                val apply = ViewFinder.findChildViewById(R.id.apply, view) as MaterialButton?
                if (apply != null) {
                    missingId = R.id.bankLogo
                    val bankLogo = ViewFinder.findChildViewById(R.id.bankLogo, view) as NetworkImageView?
                    if (bankLogo != null) {
                        missingId = R.id.bestRate
                        val bestRate = ViewFinder.findChildViewById(R.id.bestRate, view) as AppCompatTextView?
                        if (bestRate != null) {
                            missingId = R.id.creditName
                            val creditName = ViewFinder.findChildViewById(R.id.creditName, view) as AppCompatTextView?
                            if (creditName != null) {
                                missingId = R.id.details
                                if (ViewFinder.findChildViewById(R.id.details, view) as AppCompatTextView? != null) {
                                    missingId = R.id.interestRate
                                    val interestRate =
                                        ViewFinder.findChildViewById(R.id.interestRate, view) as AppCompatTextView?
                                    if (interestRate != null) {
                                        missingId = R.id.monthlyInstallment
                                        val monthlyInstallment =
                                            ViewFinder.findChildViewById(R.id.monthlyInstallment, view) as AppCompatTextView?
                                        if (monthlyInstallment != null) {
                                            missingId = R.id.totalPayment
                                            val totalPayment =
                                                ViewFinder.findChildViewById(R.id.totalPayment, view) as AppCompatTextView?
                                            if (totalPayment != null) {
                                                // Arguments follow SheetBinding's constructor order,
                                                // and the layout's root must be a LinearLayout.
                                                return CreditOfferViewHolder(
                                                    this,
                                                    SheetBinding(
                                                        view as LinearLayout,
                                                        apply,
                                                        bankLogo,
                                                        bestRate,
                                                        creditName,
                                                        interestRate,
                                                        monthlyInstallment,
                                                        totalPayment
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.list_item_credit_no_data -> {
                val view = inflater.inflate(R.layout.list_item_credit_no_data, parent, false)
                // Same required-view rule as the offer row, written as an elvis throw because
                // there is only one child to find.
                val noData = ViewFinder.findChildViewById(R.id.noData, view) as NoDataView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.noData)
                    )
                CreditNoDataViewHolder(SeeAllBinding(9, view as LinearLayout, noData))
            }
            R.layout.list_item_credit_warn -> {
                val view = inflater.inflate(R.layout.list_item_credit_warn, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The warn layout's root must be a CSTextView, and it is passed as both text
                // arguments of TextPairBinding2.
                val textView = view as CSTextView
                CreditWarnViewHolder(TextPairBinding2(textView, textView, 0))
            }
            else -> createEmptyHolder(parent.context)
        }
    }

    /**
     * Each holder casts the item to its own OfferState subtype inside bindItem, so the item's
     * subtype and the holder chosen through getItemViewType must agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val m = holder as BaseViewHolder
        val t = getItem(position)
        m.bindItem(t)
    }
}
