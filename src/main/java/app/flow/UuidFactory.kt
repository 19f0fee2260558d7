/*
 * Each call returns a new random UUID as a string.
 */
package app.flow

import java.util.UUID

object UuidFactory : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}
