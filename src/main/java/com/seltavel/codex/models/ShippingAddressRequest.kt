package com.seltavel.codex.models

/** The same model as app.model6.Address2. */
typealias ShippingAddressRequest = app.model6.Address2
