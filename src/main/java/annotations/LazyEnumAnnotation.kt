/*
 * Exposes an annotation's enum argument as a map that is built once, on first read. The entry
 * name's string form is looked up in enumEntriesByName. A match becomes an EnumConstantValue of
 * the enumValueClass type, stored under AnnotationValueNames.enumValueName.
 */
package annotations

import app.meta.model.AnnotationInfo
import app.meta.model.ValueParamInfo
import builtins.KnownNames
import constants.ConstantValue
import constants.EnumConstantValue
import delegates.getValue
import names.ClassId
import names.SymbolName
import resolve.ResolverContext

internal class LazyEnumAnnotation(
    annotation: AnnotationInfo,
    c: ResolverContext
) : LazyAnnotationBase(c, annotation, KnownNames.Annotations.enumAnnotation) {
    /**
     * An argument that is not a single value, or a name with no entry in the table, gives an empty
     * map.
     */
    private val allValueArgumentsLazy = c.components.storageManager.createLazyValue {
        (argument as? ValueParamInfo)?.let { enumArgument ->
            AnnotationArgumentMapper.enumEntriesByName[enumArgument.entryName.asString()]?.let { enumValue ->
                val enumClassId = ClassId.of(KnownNames.Annotations.enumValueClass)
                AnnotationValueNames.enumValueName to EnumConstantValue(enumClassId, SymbolName.of(enumValue.name))
            }
        }?.let { mapOf(it) }.orEmpty()
    }

    override val allValueArguments: Map<SymbolName, ConstantValue<*>> by allValueArgumentsLazy
}
