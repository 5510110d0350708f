/*
 * Wraps the list of institutions returned in one response.
 */
package com.rallemex.rallemex.network.model

data class InstitutionResponse(
    val institutionList: List<Institution>
)
