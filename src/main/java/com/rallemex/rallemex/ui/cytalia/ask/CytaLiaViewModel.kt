/*
 * Loads a seller's question-asking info and posts a customer question to that seller, each through
 * a use case whose subscription is passed to attach. Question info is kept as a LiveData value
 * that persists after delivery, while each post result goes out through an event built from
 * postResult.
 */
package com.rallemex.rallemex.ui.cytalia.ask

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.cytalia.AskQuestionInfoUseCase
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionPostUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel

class CytaLiaViewModel(private val askQuestionInfoUseCase: AskQuestionInfoUseCase,
                           private val sellerQuestionPostUseCase: SellerQuestionPostUseCase)
    : CSViewModel() {

    private val questionInfoResult = MutableLiveData<AskQuestionInfoUseCase.Result>()
    /**
     * The read-only view that getQuestionInfo returns.
     */
    private val questionInfo = questionInfoResult.toLiveData()

    private val postResult = MutableLiveData<SellerQuestionPostUseCase.Result>()
    private val postResultEvent = postResult.toSingleEvent()

    fun loadQuestionInfo(sellerId: Int) {
        attach(askQuestionInfoUseCase
                .execute(AskQuestionInfoUseCase.Request(sellerId)) {
                    questionInfoResult.setThreadingValue(it)
                })
    }


    fun getQuestionInfo() = questionInfo

    fun getPostResultEvent() = postResultEvent

    /**
     * The four arguments go into the request as given, and the use case's result is emitted
     * through postResultEvent.
     */
    fun postQuestion(isPublic : Boolean, questionType: Int, question: String, sellerId: Int) {
        attach(sellerQuestionPostUseCase
                .execute(SellerQuestionPostUseCase.Request(isPublic, questionType, question, sellerId)) {
                    postResult.setThreadingValue(it)
                })
    }

}
