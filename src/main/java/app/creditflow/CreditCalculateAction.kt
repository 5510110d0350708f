package app.creditflow

import app.model6.CreditCalculateResponse
import com.rallemex.rallemex.credit.CreditViewModel
import io.reactivex.functions.Consumer

/**
 * Receives the offers calculated for [amount], [count] installments and the credit type [rate],
 * and hands them to [viewModel] with those inputs.
 */
class CreditCalculateAction(
    private val viewModel: CreditViewModel,
    private val amount: Int,
    private val count: Int,
    private val rate: Int,
) : Consumer<CreditCalculateResponse> {
    override fun accept(response: CreditCalculateResponse) {
        viewModel.onCalculateResponse(rate, amount, count, response)
    }
}
