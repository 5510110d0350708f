/*
 * Handles clicks on the order survey screen, with n choosing the button: 0 navigates home, and any
 * other value submits the survey. Submission hides the keyboard, checks each question in the view
 * model's selectedAnswers for a selected answer, and flags every answer of an unanswered question
 * with a warning. On any failure it calls publishItems(null) and sends nothing; otherwise it
 * gathers all selected answers and posts them with the survey token and order product id. The
 * response goes to a SurveyResponseConsumer with n = 0.
 */
package app.order.survey;

import android.view.View;

import com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase;
import com.rallemex.rallemex.ui.order.survey.OrderSurveyFragment;

import api.request.SurveyResult;

import app.model6.OrderDeliverySurvey;
import app.model6.SurveyItem;
import app.util3.CommonUtils;

import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import props.PropertyRef;

public final class OrderSurveyClickListener implements View.OnClickListener {
    public final OrderSurveyFragment fragment;
    public final int n;

    public OrderSurveyClickListener(OrderSurveyFragment orderSurveyFragment, int n) {
        this.n = n;
        this.fragment = orderSurveyFragment;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final void onClick(View v) {
        int n = this.n;
        OrderSurveyFragment orderSurveyFragment = this.fragment;
        switch (n) {
            case 0:
                PropertyRef[] properties = OrderSurveyFragment.properties;
                orderSurveyFragment.navigateToHome();
                return;
            default:
                PropertyRef[] fragmentProperties = OrderSurveyFragment.properties;

                CommonUtils.hideKeyboard(orderSurveyFragment);

                OrderSurveyViewModel viewModel = (OrderSurveyViewModel) orderSurveyFragment.viewModel.getValue();
                // Stays true only while every question so far has a selected answer and each
                // checked selection passed isAnswerValid.
                boolean allValid = true;

                ArrayList<SurveyItem.Question> selectedAnswers = viewModel.selectedAnswers;
                Iterable<SurveyItem.Question> questions = selectedAnswers;
                Iterator<SurveyItem.Question> iterator = questions.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        // A question with null answers counts as unanswered, since no selection
                        // can be found in it.
                        List<SurveyItem.Answer> answers = (List) ((SurveyItem.Question) iterator.next()).answers;
                        SurveyItem.Answer emptyQuestion = null;
                        if (answers != null) {
                            emptyQuestion = (SurveyItem.Answer) findSelected(answers);
                        }

                        if (emptyQuestion == null) {
                            //Unanswered question
                            if (answers != null) {
                                Iterable<SurveyItem.Answer> iterable = answers;

                                for (Object element : iterable) {
                                    SurveyItem.Answer answer = (SurveyItem.Answer) element;
                                    // Every answer of an unanswered question is flagged, and the
                                    // loop goes on, so all unanswered questions get warnings, not
                                    // just the first.
                                    answer.hasWarning = true;
                                }
                            }

                            allValid = false;
                        } else {
                            //Answered question

                            if (answers != null) {
                                Iterable<SurveyItem.Answer> answerIterable = answers;

                                // Clears warnings an earlier click may have set, now that the
                                // question is answered.
                                for (Object element : answerIterable) {
                                    ((SurveyItem.Answer) element).hasWarning = false;
                                }
                            }

                            // Validity is checked only while no earlier question failed. Example:
                            // if question 1 is unanswered, question 2's isAnswerValid is never
                            // called, though its warnings are still cleared.
                            if (allValid) {
                                allValid = ((SurveyItem.Answer) emptyQuestion).isAnswerValid();
                            }
                        }
                    } else {
                        break;
                    }
                }

                if (!allValid) {
                    // No request is sent; publishItems(null) is called after the hasWarning flags
                    // changed above.
                    viewModel.publishItems(null);
                } else {
                    //Preparing selected answers
                    ArrayList<List<SurveyItem.Answer>> selectedAnswersToCollect = new ArrayList<>();
                    Iterator<SurveyItem.Question> questionIterator = selectedAnswers.iterator();

                    while (questionIterator.hasNext()) {
                        List<SurveyItem.Answer> answers = questionIterator.next().answers;
                        ArrayList<SurveyItem.Answer> selectedInGroup;

                        // Questions with null answers are skipped, and a question may contribute
                        // several selections. Example: A and B chosen in question 1 and C in
                        // question 2 are grouped as [[A, B], [C]] before flatten.
                        if (answers != null) {
                            selectedInGroup = new ArrayList<>();

                            for (Object element : answers) {
                                SurveyItem.Answer answer = (SurveyItem.Answer) element;
                                if (answer.isSelected) {
                                    selectedInGroup.add(answer);
                                }
                            }
                        } else {
                            selectedInGroup = null;
                        }

                        if (selectedInGroup != null) {
                            selectedAnswersToCollect.add(selectedInGroup);
                        }
                    }
                    ArrayList items = CollectionUtils2.flatten(selectedAnswersToCollect);

                    //Survey post request
                    Object currentSurvey = viewModel.getItems().getValue();

                    SurveyResult surveyResult;
                    // The post is sent only when the items LiveData currently holds a
                    // SurveyResult; a null or other value ends the click here.
                    if ((currentSurvey instanceof SurveyResult) == false) {
                        surveyResult = null;
                    } else {
                        surveyResult = (SurveyResult) currentSurvey;
                    }

                    if (surveyResult != null) {
                        DeliverySurveyPostUseCase postUseCase = viewModel.postUseCase;
                        OrderDeliverySurvey deliverySurvey = surveyResult.data.getSurvey();
                        String surveyToken;
                        if (deliverySurvey != null) {
                            String surveyTokenValue = deliverySurvey.getSurveyIdTokenValue();
                            surveyToken = surveyTokenValue;
                        } else {
                            surveyToken = null;
                        }
                        // A missing survey or missing token is sent as an empty string rather than
                        // null.
                        if (surveyToken == null) {
                            surveyToken = "";
                        }
                        // The subscription is registered with the view model, and the post
                        // response is handled by case 0 of SurveyResponseConsumer.
                        viewModel.addSubscription(postUseCase.execute(postUseCase.buildRequest(items, surveyToken, surveyResult.orderProductId), new SurveyResponseConsumer(viewModel, 0)));
                    }
                }
                return;
        }
    }

    // Returns the first selected answer of the list, or null
    private Object findSelected(List answers) {
        // The first selected answer wins, so later selections in the same question are not checked
        // by isAnswerValid.
        for (Object element : answers) {
            if (((SurveyItem.Answer) element).isSelected) {
                return element;
            }
        }
        return null;
    }
}
