package app.gallalia

import f1.P_2
import k0.O_2
import kotlin.jvm.internal.Lambda

class ValueSupplier(private val stateHolder: O_2.a_2) : Lambda<P_2>(0), Function0<P_2> {

    override fun invoke(): P_2 {
        // The cast fails at runtime if the held value is not a P_2.
        return stateHolder.d.value as P_2
    }
}
