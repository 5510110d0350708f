/*
 * Suggestion entry kept by @Keep during code shrinking; its permission flag is nullable.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class Suggest(val name: String, val imagePath: String, val url: String,val isRequiredLegalPermission: Boolean?)
