/*
 * Forwards every lifecycle event it is invoked with to the view model's dispatchLifecycleEvent.
 */
package app.ui.header

import androidx.lifecycle.Lifecycle
import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel

class ReflectTermsLifecycleHandler(private val receiver: ReflectTermsViewModel) :
    (Lifecycle.Event) -> Unit by receiver::dispatchLifecycleEvent
