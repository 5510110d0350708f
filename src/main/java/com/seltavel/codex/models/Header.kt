package com.seltavel.codex.models

/** The same model as app.model6.Header. */
typealias Header = app.model6.Header
