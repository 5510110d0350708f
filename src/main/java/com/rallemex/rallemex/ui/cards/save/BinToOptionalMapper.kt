/*
 * Returns the first six characters, or an empty Optional when fewer than six are given.
 */
package com.rallemex.rallemex.ui.cards.save

import com.rallemex.corev2.extension.toOptional
import java.util.Optional

internal object BinToOptionalMapper : (String) -> Optional<String> {
    override fun invoke(bin: String): Optional<String> =
        Optional.ofNullable(if (bin.length < 6) null else bin.take(6))
}
