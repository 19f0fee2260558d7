/*
 * A function object that returns CheckInButtonProvider.defaultOption() on each call; INSTANCE is
 * one shared instance for callers that need a no-argument lambda.
 */
package app.checkin.ui

import obvavia.CheckInOption as CheckInButtonProvider

/**
 * Supplies the default [CheckInButtonProvider].
 */
class DefaultProviderLambda : () -> Any? {

    override fun invoke(): Any? {
        return CheckInButtonProvider.defaultOption()
    }

    companion object {
        val INSTANCE: DefaultProviderLambda = DefaultProviderLambda()
    }
}
