/*
 * Wraps the inflated fragment_survey layout, a FrameLayout holding a single CsWebView that is
 * exposed as secondWebView. inflate defers to bind, which throws if that view is absent, so a
 * returned binding always carries the web view.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.seltavel.widget.CsWebView;

/**
 * View binding of layout/fragment_survey: the web view the survey page loads into. Used by
 * com.rallemex.rallemex.survey.SurveyFragment.
 */
public final class FragmentSurveyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CsWebView secondWebView;

    private FragmentSurveyBinding(@NonNull FrameLayout rootView, @NonNull CsWebView secondWebView) {
        this.rootView = rootView;
        this.secondWebView = secondWebView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. Attaching happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSurveyBinding bind(@NonNull View rootView) {
        // With only one child there is no id variable, and R.id.secondWebView is used directly for
        // both the lookup and the error message.
        CsWebView secondWebView = rootView.findViewById(R.id.secondWebView);
        if (secondWebView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.secondWebView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
        // thrown.
        return new FragmentSurveyBinding((FrameLayout) rootView, secondWebView);
    }
}
