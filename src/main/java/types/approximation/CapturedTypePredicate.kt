/*
 * Tests whether a type's constructor is a Source, the same check the approximator uses.
 */
package types.approximation

import app.kotlin.types.UnwrappedType
import app.source.Source

internal object CapturedTypePredicate : Function1<UnwrappedType, Boolean> {
    override fun invoke(type: UnwrappedType): Boolean =
        type.typeConstructor() is Source
}
