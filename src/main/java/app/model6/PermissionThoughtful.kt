package app.model6

/** The same model as com.seltavel.codex.models.PermissionThoughtful. */
typealias PermissionThoughtful = com.seltavel.codex.models.PermissionThoughtful
