package app.callbacks

import com.rallemex.rallemex.credit.CreditViewModel
import com.rallemex.rallemex.network.usecases.credit.CreditHeaderUseCase
import io.reactivex.functions.Consumer

/**
 * Receives the credit form's load for the type [emitStatus] (null: none chosen) and hands it to
 * [viewModel], which shows the form and its offers.
 */
class UseAction(
    private val viewModel: CreditViewModel,
    private val emitStatus: Int?,
) : Consumer<CreditHeaderUseCase.Result> {
    override fun accept(result: CreditHeaderUseCase.Result) {
        viewModel.onHeaderResult(emitStatus, result)
    }
}
