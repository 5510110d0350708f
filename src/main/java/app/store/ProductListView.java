package app.store;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.rallemex.corev2.managers.ApiHandler;
import com.rallemex.rallemex.R;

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

    /** Shows the error's title and message; a null error or one without a message shows the network warning. */
    default void showAlert(ApiError error) {
        Dialog loader = getDialog();
        if (loader == null) return;
        String message = error == null || error.getMessage().isEmpty()
                ? loader.getContext().getString(R.string.warning_network) : error.getMessage();
        new AlertDialog.Builder(loader.getContext())
                .setTitle(error == null || error.getTitle().isEmpty()
                        ? loader.getContext().getString(R.string.warning_info) : error.getTitle())
                .setMessage(message)
                .setPositiveButton(R.string.warning_okay, null)
                .show();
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
