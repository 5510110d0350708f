/*
 * Groups a type parameter's descriptor with its in and out projection types.
 */
package types.approximation

import app.kotlin.descriptors.ClassDescriptor
import app.kotlin.types.KotlinType

class TypeParameterProjections(val typeParameter: ClassDescriptor, val inProjection: KotlinType, val outProjection: KotlinType)
