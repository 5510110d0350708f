/*
 * Extension accessors that return the fragment's empty listener, binding and cached refund model.
 */
package com.rallemex.rallemex.order

internal fun OrderRefundFragment.emptyListenerOf() = emptyListener

internal fun OrderRefundFragment.requireBinding() = binding

internal fun OrderRefundFragment.getRefundModelOf() = refundModel
