package com.seltavel.codex.models

/** The same model as app.model6.NameValueModel. */
typealias NameValueModel = app.model6.NameValueModel
