package app.work.internal

import R5.L_2
import app.di2.InjectedApplication
import rc.E_2

/**
 * One workManager per WorkScheduler, obtained from the context at construction. appScope is only
 * held for callers.
 */
class WorkScheduler(
    context: InjectedApplication,
    val appScope: E_2,
) {
    val workManager: L_2 = L_2.f(context)
}
