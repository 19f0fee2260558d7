package util.types

import descriptors.TypeParameterDescriptor
import types.enhancement.KotlinType

/**
 * Captures a formal type parameter range.
 */

class TypeParameterProjection(val typeParameter: TypeParameterDescriptor,
                              val inProjection: KotlinType,
                              val outProjection: KotlinType)
