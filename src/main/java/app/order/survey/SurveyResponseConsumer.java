/*
 * Receives survey results for OrderSurveyViewModel, with n choosing the handler. Case 0 copies a
 * post response's message and success value into a SurveySubmitted and stores it in the items
 * LiveData. Any other n takes a loaded OrderResult, rebuilds selectedAnswers from it when it is a
 * SurveyResult, then stores the result itself in items and calls publishItems(null).
 * OrderSurveyClickListener reads selectedAnswers and items, so the question list built here is
 * what a later submission validates and posts.
 */
package app.order.survey;

import androidx.lifecycle.MutableLiveData;

import com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase;

import api.request.OrderResult;
import api.request.SurveyResult;
import api.request.SurveySubmitted;

import app.model6.OrderDeliverySurvey;
import app.model6.OrderSurvey;
import app.model6.SurveyAnswer;
import app.model6.SurveyItem;
import app.model6.SurveyQuestion;
import app.ui3.LiveDataExtensionsKt;

import collections.CollectionUtils2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SurveyResponseConsumer implements Consumer {
    public final OrderSurveyViewModel viewModel;
    public final int n;

    public SurveyResponseConsumer(OrderSurveyViewModel viewModel, int n) {
        this.n = n;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.n) {
            case 0:
                DeliverySurveyPostUseCase.Response response = (DeliverySurveyPostUseCase.Response) object;

                //Survey is successfully posted
                OrderSurveyViewModel orderSurveyViewModel = this.viewModel;
                Object surveySubmitted = new SurveySubmitted(response.getMessageValue(), response.getSuccessValue());
                // The SurveySubmitted replaces whatever items held before, including a loaded
                // SurveyResult.
                LiveDataExtensionsKt.setOrPostValue(orderSurveyViewModel.getItems(), surveySubmitted);
                return;
            default:
                OrderResult orderResult = (OrderResult) object;

                OrderSurveyViewModel surveyViewModel = this.viewModel;

                // Cleared before any type check, so a result that is not a SurveyResult leaves the
                // list empty rather than keeping old questions.
                surveyViewModel.selectedAnswers.clear();

                SurveyResult surveyResult;
                if ((orderResult instanceof SurveyResult) == false) {
                    surveyResult = null;
                } else {
                    surveyResult = (SurveyResult) orderResult;
                }

                if (surveyResult != null) {
                    // A SurveyResult whose survey or question list is null also leaves
                    // selectedAnswers empty.
                    OrderSurvey data = ((SurveyResult) orderResult).getData();
                    //Building the question list of the view model

                    String productName = data.getName();
                    String productImage = data.getImageUrl();
                    Integer productId = data.getProductId();
                    OrderDeliverySurvey survey = data.getSurvey();
                    List<SurveyQuestion> surveyQuestionList = survey != null ? survey.getQuestionsList() : null;
                    if (surveyQuestionList != null) {
                        Iterable<SurveyQuestion> questions = surveyQuestionList;
                        Collection<SurveyItem.Question> questionCollection = new ArrayList<>(CollectionUtils2.sizeOrDefault(questions, 10));

                        for (SurveyQuestion surveyQuestion : questions) {
                            List<SurveyAnswer> answers = surveyQuestion.component3();

                            List<SurveyItem.Answer> answerList = null;
                            if (answers != null) {
                                Iterable<SurveyAnswer> answerItems = answers;
                                answerList = new ArrayList<>(CollectionUtils2.sizeOrDefault(answerItems, 10));

                                for (SurveyAnswer surveyAnswer : answerItems) {
                                    // Each answer carries its question's token, the same value
                                    // passed first to the SurveyItem.Question built below.
                                    String questionToken = surveyQuestion.component1();

                                    String answerId = surveyAnswer.component1();
                                    String answerValue = surveyAnswer.component2();
                                    Boolean hasComment = surveyAnswer.component3();
                                    // A null comment flag is treated as false, so that answer
                                    // shows no comment field.
                                    boolean showComment = hasComment != null ? hasComment.booleanValue() : false;
                                    Integer maxCommentLength = data.getMaxCommentLength();
                                    // The comment limit falls back to 350 when the survey gives
                                    // none: null becomes 350, while 200 stays 200. The limit and
                                    // placeholder come from the survey, so every answer shares
                                    // them.
                                    SurveyItem.Answer newSurveyItem = new SurveyItem.Answer(questionToken, answerId, answerValue, false, false, showComment, null, maxCommentLength != null ? maxCommentLength.intValue() : 350, data.getPlaceholder(), 88, null);
                                    answerList.add(newSurveyItem);
                                }
                            }
                            // A question with null answers is still added with a null answer list,
                            // which the click handler treats as unanswered.
                            SurveyItem.Question newSurveyItem = new SurveyItem.Question(surveyQuestion.component1(), surveyQuestion.component2(), productName, productImage, productId, answerList);
                            questionCollection.add(newSurveyItem);
                        }
                        surveyViewModel.selectedAnswers.addAll(questionCollection);
                    }
                }

                OrderSurveyViewModel itemsViewModel = this.viewModel;
                MutableLiveData mutableItemsLiveData = itemsViewModel.getItems();
                // The OrderResult is stored whatever its subtype, and only afterwards is
                // publishItems(null) called.
                LiveDataExtensionsKt.setOrPostValue(mutableItemsLiveData, orderResult);
                this.viewModel.publishItems(null);
                return;
        }
    }
}
