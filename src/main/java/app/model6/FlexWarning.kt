package app.model6

/** The same model as com.seltavel.codex.models.FlexWarn. */
typealias FlexWarning = com.seltavel.codex.models.FlexWarn
