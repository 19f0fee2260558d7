/*
 * Stores an integer count into the view model state that matches the given describe field:
 * primary, secondary or tertiary. Any other field value is ignored and leaves every count
 * unchanged.
 */
package app.ixmeren

import app.checkin.describe.DescribeField
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

private class SetFieldValueAction(
    private val receiver: IxmeRenViewModel,
) : (Int, DescribeField) -> Unit {
    override fun invoke(intValue: Int, field: DescribeField) {
        with(receiver) {
            when (field) {
                DescribeField.PRIMARY -> primaryCountState.update { intValue }
                DescribeField.SECONDARY -> secondaryCountState.update { intValue }
                DescribeField.TERTIARY -> tertiaryCountState.update { intValue }
                else -> Unit
            }
        }
    }
}
