/*
 * Collects the seven views of layout fragment_order_survey under a LinearLayout root: a
 * RecyclerView, a LinearLayout, an ImageView, two TextViews, a plain View and a MaterialButton.
 * The inflate overloads delegate to bind. bind checks each ID in field order and throws a
 * NullPointerException naming the first one it cannot find, so a half-bound instance is never
 * created.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_order_survey.
 */
public final class FragmentOrderSurveyBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The caller decides where it is attached.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView questions;

    @NonNull
    public final LinearLayout containerAlert;

    @NonNull
    public final ImageView imageStatus;

    @NonNull
    public final TextView textAlertTitle;

    @NonNull
    public final TextView textAlertBody;

    /**
     * Typed as a plain View, so a view of any class with this ID binds without a cast failure.
     */
    @NonNull
    public final View space;

    @NonNull
    public final MaterialButton productCommentSend;

    private FragmentOrderSurveyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView questions, @NonNull LinearLayout containerAlert, @NonNull ImageView imageStatus, @NonNull TextView textAlertTitle, @NonNull TextView textAlertBody, @NonNull View space, @NonNull MaterialButton productCommentSend) {
        this.rootView = rootView;
        this.questions = questions;
        this.containerAlert = containerAlert;
        this.imageStatus = imageStatus;
        this.textAlertTitle = textAlertTitle;
        this.textAlertBody = textAlertBody;
        this.space = space;
        this.productCommentSend = productCommentSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true, the root is
        // added once by addView, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_order_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderSurveyBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the seven lookups so that missing() reports the ID that
        // just failed. Reordering the lookups changes which ID is reported when several are
        // absent.
        int id;
        id = R.id.questions;
        RecyclerView questions = rootView.findViewById(id);
        if (questions == null) {
            throw missing(rootView, id);
        }
        id = R.id.containerAlert;
        LinearLayout containerAlert = rootView.findViewById(id);
        if (containerAlert == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageStatus;
        ImageView imageStatus = rootView.findViewById(id);
        if (imageStatus == null) {
            throw missing(rootView, id);
        }
        id = R.id.textAlertTitle;
        TextView textAlertTitle = rootView.findViewById(id);
        if (textAlertTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.textAlertBody;
        TextView textAlertBody = rootView.findViewById(id);
        if (textAlertBody == null) {
            throw missing(rootView, id);
        }
        id = R.id.space;
        View space = rootView.findViewById(id);
        if (space == null) {
            throw missing(rootView, id);
        }
        id = R.id.productCommentSend;
        MaterialButton productCommentSend = rootView.findViewById(id);
        if (productCommentSend == null) {
            throw missing(rootView, id);
        }
        // Reached only after every lookup has succeeded. The LinearLayout cast throws
        // ClassCastException if the root is of another type.
        return new FragmentOrderSurveyBinding((LinearLayout) rootView, questions, containerAlert, imageStatus, textAlertTitle, textAlertBody, space, productCommentSend);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missing(...).
     * The message ends with the resource name from getResources().
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
