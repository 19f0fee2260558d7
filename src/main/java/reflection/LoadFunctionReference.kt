/*
 * Function reference whose invoke calls e on the first argument with the second, reporting the
 * name loadFunction, the owner v_2 and a fixed signature.
 */
package reflection

import Ib.h_2
import ac.v_2
import functions.Function2
import kotlin.jvm.internal.FunctionReference

class LoadFunctionReference(arity: Int) :
    FunctionReference(arity),
    Function2<v_2, h_2, Any?> {
    override fun getName(): String = "loadFunction"

    override fun getOwner() = v_2::class

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(
        p0: v_2,
        p1: h_2
    ): Any? = p0.e(p1)

    companion object {
        // Shared instance, built with arity 2 to match the two parameters of invoke.
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
