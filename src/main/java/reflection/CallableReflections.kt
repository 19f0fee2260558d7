package reflection

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.jvm.internal.n_2
import reflect.support.KTypeImpl
import reflect.support.asFunctionImpl
import reflect.support.asPropertyImpl
import reflectionapi.KFunction
import reflectionapi.KProperty
import reflectionapi.KType
import reflectionapi.computeJavaType

/**
 * Returns the [Constructor] behind this function's caller, or `null` if that member is not a constructor.
 */
@Suppress("UNCHECKED_CAST")
val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() {
        // Reads the caller, not the default caller, so the default caller's member is handled
        // separately by the accessibility helpers.
        val descriptor = this.asFunctionImpl()
        val member = descriptor?.caller?.member
        // T is not checked; the cast only trusts the function's declared type.
        return if (member is Constructor<*>) member as Constructor<T> else null
    }

/**
 * Returns a [Field] representing the backing field of this property, or `null` if there is none.
 */
val KProperty<*>.javaField: Field?
    get() {
        val descriptor = this.asPropertyImpl()
        // Null when this is not a property implementation or it has no backing field.
        return descriptor?.javaField?.value
    }

/**
 * Returns the [Method] behind this function's caller, or `null` if that member is not a method.
 */
val KFunction<*>.javaMethod: Method?
    get() {
        val descriptor = this.asFunctionImpl()
        val member = descriptor?.caller?.member
        return if (member is Method) member else null
    }

/**
 * Resolves a [KType] into a [Type].
 */
public fun KType.resolveJavaType(): Type =
    with(this as KTypeImpl) {
        (javaType
            ?: (this as? n_2)?.k()
            ?: computeJavaType(false))
    }
