package com.seltavel.codex.models

/** The same model as app.model6.PreviewImages. */
typealias PreviewImages = app.model6.PreviewImages
