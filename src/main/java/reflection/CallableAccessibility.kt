/*
 * Checks and grants reflective access for a Kotlin callable by reaching the Java members behind
 * it. For properties and accessors these are the backing field and the getter and setter methods.
 * For functions they are the method, the default-caller member and the constructor.
 * isCallableAccessible reports false as soon as one present member is not accessible, and
 * makeCallableAccessible sets every present member accessible. Both pick members through the same
 * branches in the same order, and both throw UnsupportedOperationException for any other kind of
 * callable.
 */
package reflection

import java.lang.reflect.AccessibleObject
import reflect.support.asFunctionImpl
import reflectionapi.KCallable
import reflectionapi.KFunction
import reflectionapi.KMutableProperty
import reflectionapi.KProperty

/**
 * Members that resolve to null are skipped, so a callable with no Java members at all counts as
 * accessible. The when branches are tried top to bottom, so a callable that fits more than one
 * type is handled by the first matching branch.
 */
fun isCallableAccessible(callable: KCallable<*>): Boolean {
    return when (callable) {
        is KMutableProperty<*> -> {
            val field = callable.javaField
            if (field != null && !field.isAccessible) return false

            val getter = callable.getter.javaMethod
            if (getter != null && !getter.isAccessible) return false

            val setter = callable.setter.javaMethod
            if (setter != null && !setter.isAccessible) return false

            true
        }
        is KProperty<*> -> {
            val field = callable.javaField
            if (field != null && !field.isAccessible) return false

            val getter = callable.getter.javaMethod
            if (getter != null && !getter.isAccessible) return false

            true
        }
        is KProperty.Getter<*> -> {
            val field = callable.property.javaField
            if (field != null && !field.isAccessible) return false

            val method = callable.javaMethod
            if (method != null && !method.isAccessible) return false

            true
        }
        is KMutableProperty.Setter<*> -> {
            val field = callable.property.javaField
            if (field != null && !field.isAccessible) return false

            val method = callable.javaMethod
            if (method != null && !method.isAccessible) return false

            true
        }
        is KFunction<*> -> {
            val method = callable.javaMethod
            if (method != null && !method.isAccessible) return false

            // The member behind the default caller is checked as well
            val reflectionDescriptor = callable.asFunctionImpl()
            val member = reflectionDescriptor?.defaultCaller?.member
            val reflectionCallableMember = member as? AccessibleObject
            if (reflectionCallableMember != null && !reflectionCallableMember.isAccessible) return false

            // javaMethod and javaConstructor both read the caller's member, so at most one of them
            // is non-null for a given function.
            val constructor = callable.javaConstructor
            if (constructor != null && !constructor.isAccessible) return false

            true
        }
        else ->
            throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
    }
}

/**
 * Makes this callable and the Java members behind it accessible using `setAccessible(true)`.
 */
public fun KCallable<*>.makeCallableAccessible() {
    // Sets isAccessible on each present member in branch order. An exception from setAccessible
    // stops the rest, and the members already set stay accessible.
    when (this) {
        is KMutableProperty<*> -> {
            this.javaField?.isAccessible = true
            this.getter.javaMethod?.isAccessible = true
            this.setter.javaMethod?.isAccessible = true
        }
        is KProperty<*> -> {
            this.javaField?.isAccessible = true
            this.getter.javaMethod?.isAccessible = true
        }
        is KProperty.Getter<*> -> {
            this.property.javaField?.isAccessible = true
            this.javaMethod?.isAccessible = true
        }
        is KMutableProperty.Setter<*> -> {
            this.property.javaField?.isAccessible = true
            this.javaMethod?.isAccessible = true
        }
        is KFunction<*> -> {
            this.javaMethod?.isAccessible = true

            // The member behind the default caller is made accessible as well
            val reflectionDescriptor = this.asFunctionImpl()
            val member = reflectionDescriptor?.defaultCaller?.member
            (member as? AccessibleObject)?.isAccessible = true

            this.javaConstructor?.isAccessible = true
        }
        else ->
            throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }
}
