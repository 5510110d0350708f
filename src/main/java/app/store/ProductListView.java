package app.store;

import android.app.Dialog;
import android.content.DialogInterface;

import com.rallemex.corev2.managers.ApiHandler;
import com.rallemex.corev2.managers.CSApiHandlerRegister;

import api.error.ApiError;

/**
 * Screen contract for loading, alerts, empty state and retry, plus the ApiHandler it uses. The
 * loading and alert defaults work on the screen's own loader dialog.
 */
public interface ProductListView {
    void dismissAlert();

    default void dismissAll() {
        dismissAlert();
        hideLoading();
    }

    ApiHandler getApiHandler();

    Dialog getDialog();

    void hideLoading();

    void onRetry();

    /** The handler is the screen's own; a screen that can't take another keeps it. */
    default void setApiHandler(ApiHandler apiHandler) {
    }

    /** Handles [error] as CSApiHandlerRegister.onHandleError does, over this screen (a fragment). */
    default void showAlert(ApiError error) {
        CSApiHandlerRegister.handleError(this, error, getApiHandler());
    }

    void showEmptyState();

    /** Shows the screen's loader dialog unless it is already showing. */
    default void showLoading() {
        Dialog loader = getDialog();
        if (loader != null && !loader.isShowing()) loader.show();
    }

    /** A request has ended, whatever its outcome. */
    default void onRequestFinished() {
        hideLoading();
    }

    /** A button of an API error dialog: the dialog closes, and its positive button retries. */
    default void onApiDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) onRetry();
    }
}
