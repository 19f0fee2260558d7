package app.checkin.ui

import buttons.CheckInButtonProvider

/**
 * Supplies the default [CheckInButtonProvider].
 */
class DefaultProviderLambda : () -> Any? {

    override fun invoke(): Any? {
        // Every call yields CheckInButtonProvider.DEFAULT, so one shared INSTANCE suffices.
        return CheckInButtonProvider.DEFAULT
    }

    companion object {
        val INSTANCE: DefaultProviderLambda = DefaultProviderLambda()
    }
}
