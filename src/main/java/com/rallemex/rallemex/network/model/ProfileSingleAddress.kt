package com.rallemex.rallemex.network.model

/** A saved address of the customer's profile, by its [addressId], with the server's [successMessage]. */
data class ProfileSingleAddress(val addressId: Int, val successMessage: String = "")
