package app.apihandler

import com.rallemex.corev2.managers.LoadingState

/**
 * With the defaults, the loader is shown with the MAIN loading type.
 * The default shows the MAIN loader on every call.
 */
data class LoadingConfig(
    val showLoader: Boolean = true,
    val loaderType: LoadingState.Type = LoadingState.Type.MAIN
)
