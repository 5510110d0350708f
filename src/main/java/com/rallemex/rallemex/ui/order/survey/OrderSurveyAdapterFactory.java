/*
 * Builds a SurveyItemAdapter for an OrderSurveyFragment whose answer callback goes directly to the
 * fragment's OrderSurveyViewModel.selectAnswer rather than through a fragment method.
 */
package com.rallemex.rallemex.ui.order.survey;

import l10.W;

import app.survey.SurveyItemAdapter;

import app.order.survey.OrderSurveyViewModel;

import callbacks.A;

public final class OrderSurveyAdapterFactory implements A {
    public final OrderSurveyFragment fragment;

    public OrderSurveyAdapterFactory(OrderSurveyFragment orderSurveyFragment) {
        this.fragment = orderSurveyFragment;
    }

    @Override
    public final Object invoke() {
        W[] kPropertyArr = OrderSurveyFragment.$$delegatedProperties;
        OrderSurveyFragment orderSurveyFragment = this.fragment;
        // The view model is fetched from the fragment's viewModel holder at creation time and
        // bound into the callback, so each selected Answer reaches that one instance.
        return new SurveyItemAdapter(new OrderSurveyFragment$adapter$2$1(1, (OrderSurveyViewModel) orderSurveyFragment.viewModel.getValue(), OrderSurveyViewModel.class, "selectAnswer", "selectAnswer(Lcom/rallemex/rallemex/network/model/OrderSurveyAdapterTypes$Answer;)V", 0));
    }
}
