/*
 * Response payload holding the list of promotions, kept from code shrinking.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CampaignsResponse(val promotions : List<Promotion>)
