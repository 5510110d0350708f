/*
 * A type constructor built around one type projection, with no parameters, no declaration and no
 * inner flag. Its single supertype depends on the projection's variance. Built-ins are read from
 * the projected type's own constructor, and resolve returns the wrapped projection unchanged.
 */
package app.source

import app.kotlin.builtins.KotlinBuiltIns
import app.kotlin.descriptors.DeclarationDescriptor
import s30.TypeParameterMarker
import app.kotlin.types.KotlinType
import app.kotlin.types.TypeProjection
import app.types3.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeConstructor(val projection: TypeProjection) : Source {

	private var typeRefiner: TypeSubstitution? = null

	init {
		// The projection kind is read here but not checked.
		projection.getProjectionKind()
	}

	override fun getParameters(): List<TypeParameterMarker>  = emptyList()

	/**
	 * An OUT projection yields its own type as the supertype. Every other variance falls back to
	 * nullable Any, so the list always has exactly one element.
	 */
	override fun getSupertypes(): Collection<KotlinType> {
		val outKind = Variance.OUT_VARIANCE
		val projectionKind = projection.getProjectionKind()
		val supertype = if (projectionKind == outKind) projection.getType() else builtIns.getNullableAnyType()
		return listOf(supertype)
	}

	override fun resolve(): TypeProjection = projection

	override val builtIns: KotlinBuiltIns
		get() = projection.type.constructor.getBuiltIns()

	override fun isInner() = false

	override fun getDeclarationDescriptor(): DeclarationDescriptor? = null

	override fun toString() = "CapturedTypeConstructor($projection)"
}
