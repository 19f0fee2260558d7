/*
 * Groups the stacked bar segments shown for one tag name.
 */
package app.data.converter

data class CheckInTagBarData(
    val tagName: String,
    val stackedData: ArrayList<StackedBarInfo>
)
