/*
 * Handles every kind of callback result in one ResultCallback by switching on kind. Kind 0
 * forwards the ActivityResult to a function. Kind 1 pulls the SMS message out of a successful
 * result and passes it to SmsRetrievalHandler.helper. Any other kind reads the result as a map
 * from permission name to granted flag and updates the PermissionState entries owned by
 * PermissionManager. It may then open the app's settings screen, and it finishes by notifying the
 * manager. The payload must have the type that matches kind, or the casts throw
 * ClassCastException.
 */
package app.callback2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.base.helper.permission.PermissionManager
import com.base.helper.permission.PermissionResult.Type
import com.rallemex.rallemex.ui.verifyemail.sms.SmsRetrievalHandler
import app.permission2.PermissionState
import reporting.ErrorReporter
import activityresult.ActivityResult
import activityresult.ResultCallback

class ResultHandler(
    val kind: Int,        // 0=function wrapper  1=SMS  other=permission
    val payload: Any      // callback / smsHandler / permissionManager
    ): ResultCallback
{
    override fun onResult(result: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as (ActivityResult) -> Unit).invoke(result as ActivityResult)
            }
            1 -> {
                val smsHandler = payload as SmsRetrievalHandler
                val r = result as ActivityResult
                // Any other result code, such as a cancel, is dropped without a callback.
                if (r.resultCode == -1 /* RESULT_OK */) {
                    val intent = r.data
                    if (intent != null) {
                        // A null Intent or a missing extra also ends here silently; helper gets
                        // the whole message string, not a parsed code.
                        val smsOtp = intent.getStringExtra(
                            "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
                        )
                        if (smsOtp != null) {
                            smsHandler.helper.invoke(smsOtp)
                        }
                    }
                }
            }
            else -> {
                val permMgr = payload as PermissionManager
                @Suppress("UNCHECKED_CAST")
                val resultMap = result as Map<String, Boolean>

                val fragmentRef = permMgr.fragmentRef
                val permissions = permMgr.permissions

                for ((permName, isGranted) in resultMap) {
                    // The !! turns a missing match into a captured NullPointerException, so the
                    // reported error is normally that exception; the IllegalStateException is only
                    // a fallback.
                    val permLookup = runCatching { permissions.find { it.permissionName == permName }!! }
                    val permResult = permLookup.getOrNull()
                    if (permResult == null) {
                        val err2 = permLookup.exceptionOrNull() ?: IllegalStateException(
                            "safeCatching unknown error ${PermissionState::class.simpleName}"
                        )
                        ErrorReporter.getInstance().report(err2)
                        // Returning here skips the remaining map entries and never calls
                        // notifyResult or the callback.
                        return
                    }
                    if (isGranted) {
                        // A granted entry needs no fragment, so the loop moves on before the
                        // fragment lookup.
                        permResult.type = Type.GRANTED
                        continue
                    }
                    val permString = permResult.permissionName
                    // If the reference yields no fragment, the error is reported and processing
                    // stops, as with an unmatched permission.
                    val fragmentLookup = runCatching { fragmentRef.get()!! }
                    val fragment = fragmentLookup.getOrNull()
                    if (fragment == null) {
                        val err2b = fragmentLookup.exceptionOrNull() ?: IllegalStateException(
                            "safeCatching unknown error ${Fragment::class.simpleName}"
                        )
                        ErrorReporter.getInstance().report(err2b)
                        return
                    }
                    // A denied permission with no rationale to show is treated as permanent.
                    // Example: the user denied it before, so hasAskedForPermissions is true and
                    // the type becomes DENIED; with no earlier ask it becomes DENIED_APP. If a
                    // rationale would still show, the type is left as it was.
                    if (!fragment.shouldShowRequestPermissionRationale(permString)) {
                        if (permResult.hasAskedForPermissions) {
                            permResult.type = Type.DENIED
                            permResult.markedAsDontAsk = true
                        } else {
                            permResult.type = Type.DENIED_APP
                            permResult.markedAsDontAsk = true
                        }
                    }
                }

                // This scans the whole permissions list, so a DENIED_APP left over from an earlier
                // pass also opens the settings screen.
                if (permissions.any { it.type == Type.DENIED_APP }) {
                    val fragment = fragmentRef.get()
                    if (fragment != null) {
                        // requireContext throws if the fragment is detached; that error and any
                        // startActivity failure are reported, not rethrown.
                        try {
                            val intent = Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", fragment.requireContext().getPackageName(), null as String?)
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            fragment.startActivity(intent)
                        } catch (th: Throwable) {
                            ErrorReporter.getInstance().report(th)
                        }
                    }
                }

                // The callback runs only when every entry is GRANTED, and always before
                // notifyResult. An empty list counts as all granted.
                if (permissions.any { it.type != Type.GRANTED }) {
                    permMgr.notifyResult()
                } else {
                    permMgr.callback.invoke()
                    permMgr.notifyResult()
                }
            }
        }
    }
}
