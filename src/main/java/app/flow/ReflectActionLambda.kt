/*
 * Function object that acts by arity. 0 launches GoDeeperButtonDelay in the captured scope with
 * the keyboard controller and state. Any other value returns captured1 as a list of
 * X509Certificate.
 */
package app.flow

import androidx.compose.runtime.MutableState
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class ReflectActionLambda(
    private val arity: Int,
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (arity) {
        0 -> {
            (captured0 as CoroutineScope).launch {
                GoDeeperButtonDelay(captured1 as SoftwareKeyboardController?, captured2 as MutableState<Boolean>)
            }
            // Returns Unit right away, while the launched coroutine runs on its own.
            Unit
        }
        else -> ((captured1 as List<Certificate>)).map { it as X509Certificate }
    }
}
