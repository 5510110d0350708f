package app.model3

/** The video card send screen for a newly recorded video at [url] (a local file). */
data class CreateUiState(val url: String) : BaseState()
