/*
 * Binds a product's questions-and-answers layout: a CSSearchView, the questions RecyclerView and
 * the ask-seller button. Both inflate overloads end in bind. bind resolves the three ids in order
 * and stops at the first absent one with a NullPointerException that names its resource. The root
 * is cast to LinearLayout, so the layout's root element must be one.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.CSSearchView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_product_questions_and_answers: a product's questions and answers: search field, the question list and the ask-the-seller button.
 */
public final class FragmentProductQuestionsAndAnswersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSSearchView searchView;
    @NonNull
    public final RecyclerView questionsRecycler;
    @NonNull
    public final MaterialButton askSeller;

    private FragmentProductQuestionsAndAnswersBinding(@NonNull LinearLayout rootView, @NonNull CSSearchView searchView, @NonNull RecyclerView questionsRecycler, @NonNull MaterialButton askSeller) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.questionsRecycler = questionsRecycler;
        this.askSeller = askSeller;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductQuestionsAndAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductQuestionsAndAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind receives the layout's own root; with
        // attachToParent true it is added to parent afterwards.
        View root = inflater.inflate(R.layout.fragment_product_questions_and_answers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductQuestionsAndAnswersBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.searchView;
        // Assignment casts the generic result to CSSearchView. A different view class under this
        // id fails with ClassCastException instead of the NullPointerException below.
        CSSearchView searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.questionsRecycler;
        RecyclerView questionsRecycler = rootView.findViewById(id);
        if (questionsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.askSeller;
        // Looked up last, so a missing search view or list is reported before this button is
        // checked.
        MaterialButton askSeller = rootView.findViewById(id);
        if (askSeller == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Callers get fields that are already non-null; the checks above are the only place a
        // missing view is detected.
        return new FragmentProductQuestionsAndAnswersBinding((LinearLayout) rootView, searchView, questionsRecycler, askSeller);
    }
}
