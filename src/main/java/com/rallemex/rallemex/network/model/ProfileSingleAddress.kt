package com.rallemex.rallemex.network.model

/** A saved address of the customer's profile, by its [addressId]. */
data class ProfileSingleAddress(val addressId: Int)
