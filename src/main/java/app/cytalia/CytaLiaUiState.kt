/*
 * Holds one state of the question list screen and its filters.
 */
package app.cytalia

import app.model6.SellerQuestionsGetModel
import app.model6.SellerQuestionsProductGetModel

data class CytaLiaUiState(
    val isInitial: Boolean,
    val cytaLiaResult: SellerQuestionsGetModel?,
    val sellerQuestionsProductGetModel: SellerQuestionsProductGetModel?
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var emptyCache: Boolean? = false
    var filterCache: Boolean? = false

    val isResultEmpty get() = cytaLiaResult?.sellerQuestions?.isEmpty()

    val hasSelectedFilter
        get() = sellerQuestionsProductGetModel?.categoryFilterTypes?.firstOrNull { it.isChecked } != null
}
