package app.styles

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.alerter.LegalPermissionUtils

/** The colour of the colour resource [res], read with the app's context. */
fun colorRes(@ColorRes res: Int): Int = ContextCompat.getColor(LegalPermissionUtils.appContext, res)
