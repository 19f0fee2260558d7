package app.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Two slots of a column, one after the other (each may take a weight of the column). */
@Composable
fun ColumnScope.TwoSlotLayout(first: @Composable ColumnScope.() -> Unit, second: @Composable ColumnScope.() -> Unit) {
    first()
    second()
}
