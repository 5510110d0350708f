package app.model6

/** The same model as com.seltavel.codex.models.File. */
typealias FileInfo = com.seltavel.codex.models.File
