package authflow

/** The caller's screen state kept while the sign-in screen is open. */
class AuthUiState
