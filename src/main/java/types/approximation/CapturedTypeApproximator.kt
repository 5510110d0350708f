/*
 * Substitutes each type constructor that is a Source with its resolved projection, turning a star
 * projection into an out-projection of the resolved type; any other constructor gets null, meaning
 * no substitution.
 */
package types.approximation

import app.kotlin.types.TypeConstructorInfo
import app.kotlin.types.TypeProjection
import app.kotlin.types.TypeProjectionImpl
import app.kotlin.types.TypeSubstitutionBase
import app.source.Source
import kotlin.reflect.jvm.internal.impl.types.Variance

internal class CapturedTypeApproximator : TypeSubstitutionBase() {
    override fun getProjection(key: TypeConstructorInfo): TypeProjection? {
        val capturedType = key as? Source ?: return null

        return if (capturedType.resolve().isStarProjection)
            TypeProjectionImpl(Variance.OUT_VARIANCE, capturedType.resolve().type)
        else
            capturedType.resolve()
    }
}
