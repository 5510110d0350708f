/*
 * Inflates the question-answer layout into a given parent and binds that parent, so the binding's
 * root is the parent view itself rather than a newly inflated view. bind then looks up ten views
 * under the root in a fixed order: the question's title, masked user name, time and message, then
 * the answer container, its title, branch name, time and text, and finally the like and more bar.
 * The first absent view ends binding through missing. Because the root is stored as a plain View,
 * bind does not cast it and accepts any container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.cytalia.CytaLiaListItemBottomBarView;

/**
 * View binding of layout/layout_question_answer_view: the question and answer of QuestionAnswerView (merged into it), with the like and more bar
 */
public final class QuestionAnswerBinding implements ViewBinding {
    /**
     * Whatever view bind received; for inflate, that is the parent the layout was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView userMaskedName;

    @NonNull
    public final TextView askTime;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout answerContainer;

    @NonNull
    public final TextView answerTitle;

    @NonNull
    public final TextView branchName;

    @NonNull
    public final TextView answerTime;

    @NonNull
    public final TextView answer;

    @NonNull
    public final CytaLiaListItemBottomBarView cytaLiaLikeMoreView;

    private QuestionAnswerBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView userMaskedName, @NonNull TextView askTime, @NonNull TextView message, @NonNull LinearLayout answerContainer, @NonNull TextView answerTitle, @NonNull TextView branchName, @NonNull TextView answerTime, @NonNull TextView answer, @NonNull CytaLiaListItemBottomBarView cytaLiaLikeMoreView) {
        this.rootView = rootView;
        this.title = title;
        this.userMaskedName = userMaskedName;
        this.askTime = askTime;
        this.message = message;
        this.answerContainer = answerContainer;
        this.answerTitle = answerTitle;
        this.branchName = branchName;
        this.answerTime = answerTime;
        this.answer = answer;
        this.cytaLiaLikeMoreView = cytaLiaLikeMoreView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, the two-argument inflate attaches the inflated content to it, so
        // the lookups in bind run on parent.
        inflater.inflate(R.layout.layout_question_answer_view, parent);
        return bind(parent);
    }

    @NonNull
    public static QuestionAnswerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if title, userMaskedName and askTime are
        // present but message is not, missing receives R.id.message and the remaining six views
        // are never searched.
        int id;
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.userMaskedName;
        TextView userMaskedName = rootView.findViewById(id);
        if (userMaskedName == null) {
            return missing(rootView, id);
        }
        id = R.id.askTime;
        TextView askTime = rootView.findViewById(id);
        if (askTime == null) {
            return missing(rootView, id);
        }
        id = R.id.message;
        TextView message = rootView.findViewById(id);
        if (message == null) {
            return missing(rootView, id);
        }
        id = R.id.answerContainer;
        LinearLayout answerContainer = rootView.findViewById(id);
        if (answerContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.answerTitle;
        TextView answerTitle = rootView.findViewById(id);
        if (answerTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.branchName;
        TextView branchName = rootView.findViewById(id);
        if (branchName == null) {
            return missing(rootView, id);
        }
        id = R.id.answerTime;
        TextView answerTime = rootView.findViewById(id);
        if (answerTime == null) {
            return missing(rootView, id);
        }
        id = R.id.answer;
        TextView answer = rootView.findViewById(id);
        if (answer == null) {
            return missing(rootView, id);
        }
        id = R.id.cytaLiaLikeMoreView;
        CytaLiaListItemBottomBarView cytaLiaLikeMoreView = rootView.findViewById(id);
        if (cytaLiaLikeMoreView == null) {
            return missing(rootView, id);
        }
        // Arguments follow the field order. Eight of the parameters share the TextView type, so
        // swapping two of them would still compile.
        return new QuestionAnswerBinding(rootView, title, userMaskedName, askTime, message, answerContainer, answerTitle, branchName, answerTime, answer, cytaLiaLikeMoreView);
    }

    /**
     * Always throws, naming the missing resource; the binding return type only lets bind write
     * return missing(...).
     */
    private static QuestionAnswerBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
