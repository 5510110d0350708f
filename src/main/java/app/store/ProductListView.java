package app.store;

import android.app.Dialog;

import com.rallemex.corev2.managers.ApiHandler;

import api.error.ApiError;

/**
 * Screen contract for loading, alerts, empty state and retry, plus the ApiHandler it uses.
 */
public interface ProductListView {
    void dismissAlert();

    void dismissAll();

    ApiHandler getApiHandler();

    Dialog getDialog();

    void hideLoading();

    void onRetry();

    void setApiHandler(ApiHandler apiHandler);

    void showAlert(ApiError error);

    void showEmptyState();

    void showLoading();
}
