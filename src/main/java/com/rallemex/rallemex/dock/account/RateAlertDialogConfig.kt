package com.rallemex.rallemex.dock.account

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.util3.CommonUtils
import com.rallemex.rallemex.R

/**
 * The account menu's "rate the app" question. Its positive button opens the store page of
 * [packageName]; the negative one only closes it.
 */
class RateAlertDialogConfig(context: Context, packageName: String) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.rate_app_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.warning_okay)) { _, _ -> CommonUtils.openPlayStore(context, packageName, null) }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.do_cancel)) { dialog, _ -> dialog.dismiss() }
    }
}
