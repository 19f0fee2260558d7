/*
 * Pairs a flexible type with an enhancement type. The pair exposes the origin's bounds and
 * delegate as its own. Refinement and nullability changes apply to both halves, and attribute
 * changes apply only to the origin.
 */
package types.enhancement

import refinement.KotlinTypeRefiner
import rendering.DescriptorRenderer
import support.wrapEnhancement

class EnhancedType(
    override val origin: FlexibleType,
    override val enhancement: KotlinType
) : FlexibleType(origin.lowerBound, origin.upperBound), TypeWithEnhancement {
    override val delegate: SimpleType
        get() = origin.delegate

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        // Refines both halves. The cast assumes that refining the origin still yields a
        // FlexibleType.
        return EnhancedType(kotlinTypeRefiner.refineType(origin) as FlexibleType, kotlinTypeRefiner.refineType(enhancement))
    }

    /**
     * Applies the same nullability to the origin and to the unwrapped enhancement before
     * rewrapping them.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): UnwrappedType {
        return wrapEnhancement(
            origin.makeNullableAsSpecified(newNullability),
            enhancement.unwrap().makeNullableAsSpecified(newNullability)
        )
    }

    override fun refineForType(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType {
        return EnhancedType(kotlinTypeRefiner.refineType(origin) as FlexibleType, kotlinTypeRefiner.refineType(enhancement))
    }

    override fun replaceAttributes(newAttributes: Attributes): UnwrappedType {
        // New attributes go only on the origin; the enhancement is kept as it is.
        return wrapEnhancement(origin.replaceAttributes(newAttributes), enhancement)
    }

    // Renders the enhancement instead of the origin when the options ask for enhanced types.
    override fun render(renderer: DescriptorRenderer, options: DescriptorRenderer): String {
        val rendererOptions = options.options
        if (rendererOptions.enhancedTypes) {
            return renderer.renderEnhancedType(enhancement)
        }
        return origin.render(renderer, options)
    }

    override fun toString() = "[@EnhancedForWarnings($enhancement)] $origin"
}
