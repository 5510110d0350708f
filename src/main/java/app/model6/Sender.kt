package app.model6

/** The same model as com.seltavel.codex.models.Sender. */
typealias Sender = com.seltavel.codex.models.Sender
