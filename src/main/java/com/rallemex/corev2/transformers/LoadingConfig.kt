/*
 * Pairs a show-loader flag with a loader type, defaulting to true and MAIN.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.LoadingState

data class LoadingConfig(val showLoader: Boolean = true, val loaderType: LoadingState.Type = LoadingState.Type.MAIN)
