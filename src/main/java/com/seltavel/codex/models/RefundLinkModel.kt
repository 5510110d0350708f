/*
 * Plain pair of title and description text for a refund link.
 */
package com.seltavel.codex.models

data class RefundLinkModel(val title: String, val description: String)
