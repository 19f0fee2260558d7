/*
 * Wraps MainViewModel.onLifecycleEvent as a one-argument function object carrying the reference
 * data that FunctionReferenceImpl takes.
 */
package app.main

import kotlin.jvm.internal.FunctionReferenceImpl
import org.lanmenia.telviren.screens.main.MainViewModel

/**
 * Bound reference to the view model's lifecycle event handler
 */
class MainViewModelReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<androidx.lifecycle.m_2.a_2, Unit> {
    /**
     * The receiver must be a MainViewModel; any other receiver throws ClassCastException here.
     */
    override fun invoke(event: androidx.lifecycle.m_2.a_2) {
        (receiver as MainViewModel).onLifecycleEvent(event)
    }
}
