/*
 * Wraps a callback reference as a no-argument function that, when invoked, pops the back stack of
 * the Step9RegulateViewModel it holds.
 */
package app.onboarding.regulate

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel

class ViewModelCallbackRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.a_2(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * If the held value is null, the call does nothing.
     */
    override fun invoke() {
        (a as Step9RegulateViewModel?)?.popBackStack()
    }
}
