/*
 * A lambda that returns CheckInOption.create() each time it is called.
 */
package app.checkins2

import obvavia.CheckInOption

val CreationExtrasProvider = { CheckInOption.create() }
