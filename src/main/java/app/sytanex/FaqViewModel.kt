/*
 * Holds the frequently asked questions as LiveData.
 */
package app.sytanex

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.model6.FrequentlyAskedQuestion
import com.rallemex.rallemex.network.usecases.credit.CreditFaqUseCase
import com.rallemex.rallemex.network.usecases.tune.SytaNexUseCase

class FaqViewModel(
    val sytaNexUseCase: SytaNexUseCase,
    val creditFaqUseCase: CreditFaqUseCase
) : DisposableViewModel() {

    val mutableFaq = MutableLiveData<List<FrequentlyAskedQuestion>>()
    /**
     * faq is the same object as mutableFaq, so holders of faq can also set its value.
     */
    val faq = mutableFaq

}
