package app.tag

import app.model6.SafetyInfo

/** The product safety information a screen shows. */
data class SafetyInfoState(val safetyInfoList: List<SafetyInfo> = emptyList())
