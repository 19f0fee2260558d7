/*
 * Exposes an annotation's value arguments as a map that is built once, on first read. An array
 * argument has each of its elements mapped. A single value is mapped the same way, wrapped in a
 * list. The mapped result is stored under the one key AnnotationValueNames.argumentsValueName.
 */
package annotations

import app.meta.model.AnnotationInfo
import app.meta.model.ArrayArgumentInfo
import app.meta.model.ValueParamInfo
import builtins.KnownNames
import constants.ConstantValue
import delegates.getValue
import names.SymbolName
import resolve.ResolverContext

internal class LazyClassLiteralAnnotation(
    annotation: AnnotationInfo,
    c: ResolverContext
) : LazyAnnotationBase(c, annotation, KnownNames.Annotations.classLiteralAnnotation) {
    /**
     * Any other argument kind, including none, gives an empty map rather than null, so callers can
     * read the map without null checks.
     */
    private val allValueArgumentsLazy = c.components.storageManager.createLazyValue {
        argument.let { javaClass ->
            when (javaClass) {
                is ArrayArgumentInfo -> {
                    AnnotationArgumentMapper.mapArguments(javaClass.valueArguments)
                }
                is ValueParamInfo -> {
                    // A single value is mapped as a one-element list
                    AnnotationArgumentMapper.mapArguments(listOf(javaClass))
                }
                else -> null
            }
        }?.let { mapOf(AnnotationValueNames.argumentsValueName to it) }.orEmpty()
    }

    override val allValueArguments: Map<SymbolName, ConstantValue<Any>> by allValueArgumentsLazy
}
