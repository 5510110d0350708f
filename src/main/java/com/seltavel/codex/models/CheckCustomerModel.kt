/*
 * Holds one private registration flag, which is false unless set at construction.
 */
package com.seltavel.codex.models

data class CheckCustomerModel(
    private var isRegistered: Boolean = false,
)
