/*
 * Each call supplies the default check-in option, typed as Any?.
 */
package app.ixmeren

import obvavia.CheckInOption

object ProviderLambda : () -> Any? {
    override fun invoke(): Any? {
        return CheckInOption.defaultValue()
    }
}
