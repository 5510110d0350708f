/*
 * Matches a class name to a registered kind: kinds are grouped by package, and a name matches when
 * it is a kind's prefix followed only by decimal digits, giving that number.
 */
package app.kinds

import names.FqName

class KindRegistry(kinds: List<ClassKind2>) {

    companion object {
        val instance = KindRegistry(listOf(
            KindOne.instance,
            KindTwo.instance,
            KindThree.instance,
            KindFour.instance
        ))
    }

    private val kindsByPackage: Map<FqName, List<ClassKind2>> =
        kinds.groupBy { it.packageFqName }

    fun findKind(className: String, packageFqName: FqName): KindMatch? {
        val packageKinds = kindsByPackage[packageFqName] ?: return null

        // Kinds are tried in list order and the first numeric match wins; a non-numeric suffix
        // falls through to the next kind.
        for (kind in packageKinds) {
            if (!className.startsWith(kind.prefix)) continue

            val suffix = className.substring(kind.prefix.length)
            // Only plain decimal digits count as a number; no sign is accepted
            val number = if (suffix.isNotEmpty() && suffix.all { it in '0'..'9' }) {
                // Digits fold left to right, e.g. "42" gives 4*10+2 = 42.
                suffix.fold(0) { acc, ch -> acc * 10 + (ch - '0') }
            } else null
            if (number != null) {
                return KindMatch(kind = kind, number = number)
            }
        }

        return null
    }
}
