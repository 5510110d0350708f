package app.model6

/** The same model as com.seltavel.codex.models.PopUp. */
typealias PopUp = com.seltavel.codex.models.PopUp
