package api.retry

import com.rallemex.corev2.data.ErrorType

/** Error types of the server's error replies that screens treat on their own. */
object ErrorCodes {
    /** An error whose message is to be shown in a dialog (the server's failed alert). */
    @JvmField
    val DIALOG_ERROR_CODE: Int = ErrorType.ALERT_FAILED.code
}
