/*
 * Builds the credit form row for each header item and passes the bound item to
 * CreditFormViewHolder.bindItem. createViewHolder inflates one layout for every view type, finds
 * each required child view and wraps them in ListItemCreditHeaderBinding. The holder reads the
 * listener and isInitialized through its adapter reference, and validateAmount also writes the
 * flag there.
 */
package app.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import app.helper.ViewFinder
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSNoneCopyPasteEditText
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton

/**
 * Adapter for the credit form header. The listener receives a CreditCalculateEvent of the form's
 * inputs when calculate is tapped.
 */
class CreditHeaderAdapter(val listener: (CreditEvent) -> Unit) :
    StateRestoringListAdapter<Any>(ItemDiffCallback(4)) {

    /**
     * Starts false and is only ever set to true, by CreditFormViewHolder.validateAmount after an
     * in-range amount. While it is false, that method does not apply credit settings to the
     * installment list or the header.
     */
    var isInitialized = false

    /**
     * viewType is ignored: every item gets the header layout.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_credit_header, parent, false)
        // missingId is updated before each lookup, so the first null result skips straight to the
        // throw with the ID that was not found. A layout lacking creditTypeRoot reports
        // creditTypeRoot, whatever else is missing after it.
        var missingId = R.id.amount
        val amount = ViewFinder.findChildViewById(R.id.amount, view) as CSNoneCopyPasteEditText?
        if (amount != null) {
            missingId = R.id.amountIL
            val amountIL = ViewFinder.findChildViewById(R.id.amountIL, view) as CSTextInputLayout?
            if (amountIL != null) {
                missingId = R.id.banner
                val banner = ViewFinder.findChildViewById(R.id.banner, view) as NetworkImageView?
                if (banner != null) {
                    missingId = R.id.calculate
                    val calculate = ViewFinder.findChildViewById(R.id.calculate, view) as MaterialButton?
                    if (calculate != null) {
                        missingId = R.id.creditType
                        val creditType = ViewFinder.findChildViewById(R.id.creditType, view) as DropDownTextView?
                        if (creditType != null) {
                            missingId = R.id.creditTypeRoot
                            val creditTypeRoot =
                                ViewFinder.findChildViewById(R.id.creditTypeRoot, view) as CSTextInputLayout?
                            if (creditTypeRoot != null) {
                                missingId = R.id.creditTypeTxt
                                val creditTypeTxt =
                                    ViewFinder.findChildViewById(R.id.creditTypeTxt, view) as AppCompatTextView?
                                if (creditTypeTxt != null) {
                                    missingId = R.id.installment
                                    val installment =
                                        ViewFinder.findChildViewById(R.id.installment, view) as DropDownTextView?
                                    if (installment != null) {
                                        missingId = R.id.title
                                        val title = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
                                        if (title != null) {
                                            // Arguments must match ListItemCreditHeaderBinding's
                                            // parameter order, and the layout's root must be a
                                            // RelativeLayout or the cast throws.
                                            return CreditFormViewHolder(
                                                this,
                                                ListItemCreditHeaderBinding(
                                                    view as RelativeLayout,
                                                    amount,
                                                    amountIL,
                                                    banner,
                                                    calculate,
                                                    creditType,
                                                    creditTypeRoot,
                                                    creditTypeTxt,
                                                    installment,
                                                    title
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
        }
        // Reached only when a lookup above returned null; the message carries that view's full
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The item is passed as it is; CreditFormViewHolder casts it to CreditHeader, so any other
     * item type throws there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val m = holder as BaseViewHolder
        val t = getItem(position)
        m.bindItem(t)
    }
}
