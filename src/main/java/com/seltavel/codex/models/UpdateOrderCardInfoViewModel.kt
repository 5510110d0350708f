/*
 * Class with one private, read-only successMessage that is always null.
 */
package com.seltavel.codex.models

class UpdateOrderCardInfoViewModel {
    private val successMessage: String? = null
}
