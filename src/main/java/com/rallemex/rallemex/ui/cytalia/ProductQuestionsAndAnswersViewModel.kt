/*
 * Loads a product's question-and-answer data into one QuestionsState that the screen observes.
 * loadProduct fetches the product once and then requests the first questions page. Question
 * requests send the gender and age filters currently selected on that product. fetchPage appends
 * later pages, while loadQuestions and search changes replace the list with a fresh first page,
 * reusing the stored search query.
 */
package com.rallemex.rallemex.ui.cytalia

import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsGetUseCase
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsProductGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import unnamed.LiveDataHolder
import unnamed.Pagination
import unnamed.QuestionsState

class ProductQuestionsAndAnswersViewModel(
    private val questionsUseCase: SellerQuestionsGetUseCase,
    private val productUseCase: SellerQuestionsProductGetUseCase,
) : CSViewModel() {

    private val stateSource = LiveDataHolder(QuestionsState())
    val state = stateSource.toLiveData()

    /**
     * Set only for searches of two or more characters and cleared when the query drops below that.
     */
    private var searchQuery: String? = null
    var isRefreshing = false
    /**
     * onSearchQueryChanged does nothing until this is set; its productId drives the search
     * reloads.
     */
    var pagination: Pagination? = null

    fun loadQuestions(
        productId: Int,
        queryOverride: String? = null
    ) {
        // An explicit override wins; otherwise the stored query is reused, so a plain reload keeps
        // the active search.
        val query = queryOverride ?: searchQuery
        val currentState = state.value
        // Only the first selected gender is sent, while every selected age id is sent as a set,
        // which is empty before a product is loaded.
        val gender = currentState?.sellerQuestionsProduct?.genderFilters?.find { it.isSelected }?.id
        val ageRanges = currentState?.sellerQuestionsProduct?.ageFilters?.filter { it.isSelected }?.map { it.id }?.toSet() ?: emptySet()

        attach(
            questionsUseCase.execute(
                SellerQuestionsGetUseCase.Request(
                    page = 1, productId = productId, gender = gender, age = ageRanges, query = query
                )
            ) {
                // Replaces the list rather than appending and clears isLoadMore, so observers
                // treat it as a fresh first page.
                stateSource.setThreadingValue(
                    stateSource.value!!.copy(
                        hasError = false,
                        sellerQuestionsModel = it.sellerQuestionModel
                    ).apply {
                        // Reads the stored searchQuery, not the query that was sent, so a one-off
                        // queryOverride does not mark the result as a search.
                        isSearchResult = !searchQuery.isNullOrEmpty()
                        isLoadMore = false
                    }
                )
            })
    }

    fun loadProduct(
        productId: Int
    ) {
        // Once a product is in state, the request is skipped, so repeat calls neither refetch nor
        // reload questions.
        if (stateSource.value?.sellerQuestionsProduct == null) {
            attach(productUseCase.execute(SellerQuestionsProductGetUseCase.Request(productId)) {
                stateSource.setThreadingValue(
                    stateSource.value!!.copy(
                        hasError = false, sellerQuestionsProduct = it.sellerQuestionsProduct
                    )
                )
                // Runs after the product is stored so the first questions request can read its
                // selected filters.
                loadQuestions(productId)
            })
        }
    }

    fun fetchPage(
        page: Int, productId: Int
    ) {
        // Later pages send the search query and the same gender and age filters as the first page.
        val currentFilters = state.value?.sellerQuestionsProduct
        val gender = currentFilters?.genderFilters?.find { it.isSelected }?.id
        val ageRanges = currentFilters?.ageFilters?.filter { it.isSelected }?.map { it.id }?.toSet() ?: emptySet()
        attach(
            questionsUseCase.execute(
                SellerQuestionsGetUseCase.Request(
                    page = page, productId = productId, gender = gender, age = ageRanges, query = searchQuery
                )
            ) {
                val currentState = stateSource.value!!
                // Append the fetched page to the questions already loaded.
                stateSource.setThreadingValue(currentState.copy(
                    hasError = false,
                    sellerQuestionsModel = currentState.sellerQuestionsModel?.copy(
                        sellerQuestion = currentState.sellerQuestionsModel?.sellerQuestion?.let { old ->
                            old + it.sellerQuestionModel.sellerQuestion.orEmpty()
                        }
                    ),
                ).apply {
                    // Marks the update as an appended page, unlike loadQuestions, which sets this
                    // false.
                    isLoadMore = true
                })
            }
        )
    }

    fun onSearchQueryChanged(
        query: String
    ) {
        val pagination = pagination ?: return
        // Example: "ab" runs a search, then "a" clears it and reloads unfiltered; "a" with no
        // earlier search does nothing.
        when {
            query.count() >= 2 -> {
                searchQuery = query
                loadQuestions(pagination.productId, query)
            }

            !searchQuery.isNullOrEmpty() -> {
                searchQuery = null
                loadQuestions(pagination.productId)
            }
        }
    }
}
