/*
 * Tells hour snaps from minute snaps; each carries a LocalTime and an index, exposed only on the
 * subclasses.
 */
package ui.datepicker

import java.time.LocalTime

public sealed class SnappedTime(public val time: LocalTime, index: Int) {
  public data class Hour(public val localTime: LocalTime, public val index: Int) :
    SnappedTime(localTime, index)

  public data class Minute(public val localTime: LocalTime, public val index: Int) :
    SnappedTime(localTime, index)
}
