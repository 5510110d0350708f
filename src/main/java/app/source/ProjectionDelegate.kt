/*
 * Wraps another type projection and forwards most calls to it, with mode choosing extra behaviour.
 * Mode 0 takes star-projection from the delegate, always allows nullability and re-substitutes
 * replaced types. Any other mode uses the base class for those flags and returns the delegate's
 * replaced type as is. Annotations, captured status and approximation are always forwarded to the
 * delegate, whatever the mode.
 */
package app.source

import app.kotlin.annotations.Annotations
import app.kotlin.descriptors.ClassDescriptor
import app.kotlin.types.KotlinType
import app.kotlin.types.TypeProjection
import app.kotlin.types.TypeProjectionBase
import app.util2.AppUtils
import kotlin.reflect.jvm.internal.impl.types.Variance

class ProjectionDelegate(
    private val delegate: TypeProjectionBase,
    private val mode: Int
) : TypeProjectionBase() {
    override fun isStarProjection(): Boolean {
        if (mode == 0) {
            return delegate.isStarProjection()
        }
        // In any mode other than 0, the base class implementation is used instead of the delegate.
        return super.isStarProjection()
    }

    override fun allowsNullability(): Boolean {
        if (mode == 0) {
            return true
        }
        return super.allowsNullability()
    }

    override fun replaceAnnotations(annotations: Annotations): Annotations {
        return delegate.replaceAnnotations(annotations)
    }

    override fun replaceType(newType: KotlinType): TypeProjection? {
        return when (mode) {
            // A null result from the delegate stays null. Otherwise the result is passed to
            // substituteProjection with the new type's class descriptor, or null when that
            // descriptor is not a ClassDescriptor.
            0 -> delegate.replaceType(newType)?.let {
                AppUtils.substituteProjection(
                    projection = it,
                    (newType.constructor.declarationDescriptor as? ClassDescriptor)
                )
            }
            else -> delegate.replaceType(newType)
        }
    }

    override fun isCaptured(): Boolean {
        return delegate.isCaptured()
    }

    override fun approximate(
        position: Variance,
        topLevelType: KotlinType
    ): KotlinType {
        return delegate.approximate(position, topLevelType)
    }
}
