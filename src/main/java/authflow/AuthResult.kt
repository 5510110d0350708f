package authflow

/** The answer of an action that may need sign-in: done with its payload, or sign-in needed first. */
sealed class AuthResult

/** The action ran; [payload] goes to the caller's callback. */
class AuthSuccess(val payload: Any?) : AuthResult()

/** The user must sign in first; [action] is run again once the process [processName] signs in. */
class AuthRequired(val action: Any?, val processName: String) : AuthResult()
