package app.streaks.uniquegrid

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalTypography
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.data.local.entity.UniqueFeeling

/** Every feeling ever logged, as its mood shape and name; tapping one shows its details above. */
@Composable
fun UniqueFeelingGrid(uniqueFeelings: List<UniqueFeeling>, onSelect: (UniqueFeeling) -> Unit) {
    val context = LocalContext.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(8.dp),
    ) {
        items(uniqueFeelings, key = { it.moodId }) { feeling ->
            Column(
                modifier = Modifier.clickable { onSelect(feeling) }.padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(feeling.mood.stillDrawableRes(context)),
                    contentDescription = feeling.mood.capitalizedName,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).padding(6.dp),
                )
                Text(
                    text = feeling.mood.capitalizedName,
                    color = MoodCategoryUtils.accentColor(feeling.mood.moodCategory),
                    style = LocalTypography.current.captionMono,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
