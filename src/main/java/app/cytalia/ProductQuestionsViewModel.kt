/*
 * Keeps the product questions screen's state in one LiveData and fills it from two use cases.
 * loadProduct stores the product's sort and category options. loadQuestions requests a page of
 * questions using whichever of those options are checked, and its result is written to the state
 * by QuestionsResultConsumer with type 1, which replaces the current result. args must be set
 * before either load runs.
 */
package app.cytalia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsGetUseCase
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsProductGetUseCase
import app.base2.DisposableViewModel
import app.ui3.setOrPostValue
import io.reactivex.functions.Consumer

class ProductQuestionsViewModel(
    @JvmField
    val questionsUseCase: SellerQuestionsGetUseCase,
    @JvmField
    val productUseCase: SellerQuestionsProductGetUseCase
) : DisposableViewModel() {

    @JvmField
    val stateLiveData = MutableLiveData(CytaLiaUiState(true, null, null))
    @JvmField
    val state: LiveData<CytaLiaUiState> = stateLiveData

    @JvmField
    var args: ProductQuestionsAndAnswersFragmentArgs? = null
    @JvmField
    var searchText: String? = null
    @JvmField
    var onlyActive: Boolean = false
    /** Set once the user applied a category filter from the filter sheet. */
    @JvmField
    var isFilterApplied: Boolean = false

    fun loadQuestions(page: Int, searchText: String?) {
        // A null argument falls back to the stored searchText; an empty string is sent as it is.
        // The stored field is not updated here.
        var searchText = searchText
        if (searchText == null) searchText = this.searchText

        // Takes the id of the first checked sort type. It is null when none is checked or the
        // product has not loaded.
        val sortType = state.value?.sellerQuestionsProductGetModel?.sortTypes?.firstOrNull {
            it.isChecked
        }?.itemId

        // Collects the ids of all checked categories. A product that has not loaded gives an empty
        // set, and checked ids 3, 3, 7 become {3, 7}.
        val categoryFilterItems = state.value?.sellerQuestionsProductGetModel?.categoryFilterTypes?.filter {
            it.isChecked
        }
        val categoryIds: List<Int> = categoryFilterItems?.map { it.itemId } ?: emptyList()
        val categoryIdSet = categoryIds.toSet()

        // Throws NullPointerException if args was never set.
        val request = SellerQuestionsGetUseCase.Request(page, args!!.productId, sortType, categoryIdSet, searchText)
        val consumer = QuestionsResultConsumer(this, 1)
        addDisposable(
            questionsUseCase.execute(request, consumer)
        )
    }

    /** Loads the product's sort types and question categories, which the sort and filter offer. */
    fun loadProduct() {
        // The result is cast to SellerQuestionsGetProductUseCase.Result, and only the product
        // model in the state is replaced.
        addDisposable(productUseCase.execute(SellerQuestionsProductGetUseCase.Request(args!!.productId), Consumer<Any> {
            stateLiveData.setOrPostValue(stateLiveData.value!!.copy(sellerQuestionsProductGetModel = (it as SellerQuestionsProductGetUseCase.Result).sellerQuestionsProduct))
        }))
    }

}
