package app.reflect2

import kotlin.reflect.KProperty1

/** Property reference to [javaClass], usable as a function mapping a value to its class. */
val javaClassProperty: KProperty1<Any, Class<Any>> = Any::javaClass
