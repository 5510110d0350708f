package app.model3

/** The video card send screen for an already uploaded video (or its order token) at [url]. */
data class UpdateUiState(val url: String) : BaseState()
