package com.rallemex.rallemex.network.model

import app.adapter.FeatureVariant

/**
 * The partial-update payload of a variant group row of the product detail list: the group as it is
 * now, and whether only its validation note changed (the list and its scroll stay as they are).
 */
internal data class FeatureVariantPayload(val item: FeatureVariant, val isFeatureValidation: Boolean)
