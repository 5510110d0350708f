/*
 * Click handler for a survey answer that passes the answer to the adapter's click listener, but
 * only while that answer is not selected.
 */
package app.survey;

import android.view.View;

import app.model6.SurveyItem;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SurveyItem.Answer item;
    public final SurveyItemAdapter adapter;

    public ItemClickListener(SurveyItem.Answer answer, SurveyItemAdapter surveyItemAdapter, int kind) {
        this.kind = kind;
        this.item = answer;
        this.adapter = surveyItemAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Both branches do the same thing, so kind has no effect on the outcome. Tapping an answer
        // that is already selected never calls the listener again.
        switch (this.kind) {
            case 0:
                SurveyItem.Answer answer = this.item;
                if (!answer.isSelected()) {
                    this.adapter.getClickListener().invoke(answer);
                    return;
                }
                return;
            default:
                if (!this.item.isSelected()) {
                    this.adapter.getClickListener().invoke(this.item);
                    return;
                }
                return;
        }
    }
}
