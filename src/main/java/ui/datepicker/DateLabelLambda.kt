package ui.datepicker

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import java.time.LocalDate
import app.mood2.formatDate as format

/** Row content showing the date at the row's index as "EEE MMM d". */
internal fun dateLabelLambda(
  dates: List<LocalDate>,
  color: Color,
  textStyle: TextStyle,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val formattedDate = dates[index].format("EEE MMM d")
  Text(
    text = formattedDate,
    modifier = Modifier.width(itemWidth),
    color = color,
    textAlign = TextAlign.Center,
    style = textStyle,
  )
}
