package types.enhancement

import descriptors.TypeParameterDescriptor

class IndexedTypeSubstitution(
    private val parameters: Array<TypeParameterDescriptor>,
    private val arguments: Array<TypeProjection>,
    private val approximate: Boolean
) : TypeSubstitution() {
    override fun get(key: KotlinType): TypeProjection? {
        val typeParameter = key.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return null

        return typeParameter.takeIf {
            val index = it.index
            // A match needs the index inside parameters and the same type parameter there; arguments is read
            // at that index, so it must be no shorter.
            index < parameters.size && parameters[index] == it

        }?.let {
            arguments[it.index]
        }
    }

    override fun isEmpty() = arguments.isEmpty()

    override fun isApproximated() = approximate
}
