/*
 * Stand-in for Cloud Firestore (firebase-firestore is not served): turns the app's model objects
 * into stored fields and back, as Firestore's class mapper does (bean getters/setters and fields,
 * @PropertyName, @DocumentId, @Exclude; numbers stored as Long/Double, dates as Timestamp).
 */
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object DocumentMapper {

    /** A value as stored: null, String, Boolean, Long, Double, Timestamp, List or Map<String, Any?>. */
    fun encode(value: Any?): Any? = when (value) {
        // Chars, arrays, map keys that are not strings, and Short, Byte or other Number types are
        // converted here, whereas Firestore's class mapper throws for each of them.
        null, is String, is Boolean, is Long, is Double, is Timestamp -> value
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        is Number -> value.toDouble()
        is Char -> value.toString()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> value.forEach { (k, v) -> m[k.toString()] = encode(v) } }
        is Iterable<*> -> value.map { encode(it) }
        is Array<*> -> value.map { encode(it) }
        is CharSequence -> value.toString()
        else -> encodeBean(value)
    }

    private fun encodeBean(bean: Any): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        val cls = bean.javaClass
        for (m in cls.methods) {
            if (Modifier.isStatic(m.modifiers) || m.parameterCount != 0 || m.declaringClass == Any::class.java) continue
            val prop = propertyOfGetter(m.name) ?: continue
            val field = findField(cls, prop)
            if (m.isAnnotationPresent(Exclude::class.java) || field?.isAnnotationPresent(Exclude::class.java) == true) continue
            if (m.isAnnotationPresent(DocumentId::class.java) || field?.isAnnotationPresent(DocumentId::class.java) == true) continue
            val key = m.getAnnotation(PropertyName::class.java)?.value
                ?: field?.getAnnotation(PropertyName::class.java)?.value ?: prop
            out[key] = encode(m.invoke(bean))
        }
        for (f in cls.fields) {
            if (Modifier.isStatic(f.modifiers) || f.isAnnotationPresent(Exclude::class.java) ||
                f.isAnnotationPresent(DocumentId::class.java)) continue
            val key = f.getAnnotation(PropertyName::class.java)?.value ?: f.name
            if (key !in out) out[key] = encode(f.get(bean))
        }
        return out
    }

    fun <T> decode(data: Map<String, Any?>, cls: Class<T>, documentId: String): T {
        @Suppress("UNCHECKED_CAST")
        return decodeValue(data, cls, documentId) as T
    }

    private fun decodeValue(value: Any?, type: Type, documentId: String?): Any? {
        val raw = rawClass(type)
        if (value == null) return null
        return when {
            raw == Any::class.java -> value
            // Any non-string value is turned into its toString text here, whereas Firestore throws
            // when a stored value is not a string.
            raw == String::class.java -> value as? String ?: value.toString()
            raw == java.lang.Long::class.java || raw == Long::class.javaPrimitiveType -> (value as Number).toLong()
            // A Long outside the Int range is silently truncated by toInt, whereas Firestore
            // throws for a value outside 32-bit range.
            raw == java.lang.Integer::class.java || raw == Int::class.javaPrimitiveType -> (value as Number).toInt()
            raw == java.lang.Double::class.java || raw == Double::class.javaPrimitiveType -> (value as Number).toDouble()
            raw == java.lang.Float::class.java || raw == Float::class.javaPrimitiveType -> (value as Number).toFloat()
            raw == java.lang.Short::class.java || raw == Short::class.javaPrimitiveType -> (value as Number).toShort()
            raw == java.lang.Boolean::class.java || raw == Boolean::class.javaPrimitiveType -> value as Boolean
            raw == Timestamp::class.java -> if (value is Date) Timestamp(value) else value as Timestamp
            raw == Date::class.java -> (value as Timestamp).toDate()
            raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value.toString() }
            Collection::class.java.isAssignableFrom(raw) -> {
                val item = typeArg(type, 0)
                val list = (value as List<*>).map { decodeValue(it, item, null) }
                if (Set::class.java.isAssignableFrom(raw)) list.toSet() else list
            }
            Map::class.java.isAssignableFrom(raw) -> {
                val item = typeArg(type, 1)
                LinkedHashMap<String, Any?>().also { m -> (value as Map<*, *>).forEach { (k, v) -> m[k.toString()] = decodeValue(v, item, null) } }
            }
            else -> decodeBean(value as Map<*, *>, raw, documentId)
        }
    }

    private fun decodeBean(data: Map<*, *>, cls: Class<*>, documentId: String?): Any {
        val ctor = cls.getDeclaredConstructor().apply { isAccessible = true }
        val bean = ctor.newInstance()
        for ((k, v) in data) {
            val key = k.toString()
            val setter = cls.methods.firstOrNull { m ->
                m.parameterCount == 1 && !Modifier.isStatic(m.modifiers) && m.name.startsWith("set") &&
                    (m.getAnnotation(PropertyName::class.java)?.value ?: decapitalize(m.name.substring(3))) == key &&
                    !m.isAnnotationPresent(Exclude::class.java)
            }
            if (setter != null) {
                setter.invoke(bean, decodeValue(v, setter.genericParameterTypes[0], null))
                continue
            }
            // A stored field with no matching setter or field is skipped without any notice here,
            // whereas Firestore logs a warning naming the missing property and class.
            val field = allFields(cls).firstOrNull { f ->
                !Modifier.isStatic(f.modifiers) && !f.isAnnotationPresent(Exclude::class.java) &&
                    (f.getAnnotation(PropertyName::class.java)?.value
                        ?: cls.methods.firstOrNull { m -> m.parameterCount == 0 && propertyOfGetter(m.name) == f.name }
                            ?.getAnnotation(PropertyName::class.java)?.value ?: f.name).let { it == key || it == "is" + key.replaceFirstChar(Char::uppercaseChar) }
            } ?: continue
            field.isAccessible = true
            field.set(bean, decodeValue(v, field.genericType, null))
        }
        if (documentId != null) {
            for (f in allFields(cls)) if (f.isAnnotationPresent(DocumentId::class.java)) {
                f.isAccessible = true
                f.set(bean, documentId)
            }
            for (m in cls.methods) if (m.isAnnotationPresent(DocumentId::class.java) && m.parameterCount == 1) m.invoke(bean, documentId)
        }
        return bean
    }

    private fun propertyOfGetter(name: String): String? = when {
        name.startsWith("get") && name.length > 3 -> decapitalize(name.substring(3))
        name.startsWith("is") && name.length > 2 -> decapitalize(name.substring(2))
        else -> null
    }

    private fun decapitalize(s: String) = s.replaceFirstChar { it.lowercaseChar() }

    private fun allFields(cls: Class<*>): List<Field> =
        generateSequence(cls) { it.superclass }.takeWhile { it != Any::class.java }.flatMap { it.declaredFields.asSequence() }.toList()

    private fun findField(cls: Class<*>, prop: String): Field? =
        allFields(cls).firstOrNull { it.name == prop || it.name == "is" + prop.replaceFirstChar(Char::uppercaseChar) }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> rawClass(type.upperBounds.firstOrNull() ?: Any::class.java)
        else -> Any::class.java
    }

    private fun typeArg(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(index) ?: Any::class.java
}
