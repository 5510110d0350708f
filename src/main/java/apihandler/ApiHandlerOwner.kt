package apihandler

import android.content.DialogInterface
import api.error.ApiError

/** A screen that answers the buttons of its API error dialog. */
interface ApiHandlerOwner {
    fun onApiErrorDialogClick(error: ApiError, dialog: DialogInterface, which: Int)
}
