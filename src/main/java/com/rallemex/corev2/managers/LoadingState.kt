/*
 * Loading flag plus the loader it targets: MAIN by default, and NONE is ignored.
 */
package com.rallemex.corev2.managers

data class LoadingState(
    val isLoading: Boolean,
    val type: Type = Type.MAIN
) {
    enum class Type { MAIN, LIST, TOOLBAR, NONE }
}
