package ring

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.zalbenor.accentColor
import org.lanmenia.telviren.data.local.entity.UniqueFeeling
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * The feelings collected so far, counted per mood category (one coloured mark and count per
 * category, in the categories' order) under the total.
 */
@Composable
fun MoodCategoryRing(allFeelings: List<UniqueFeeling>, modifier: GlanceModifier) {
    val white = ColorProvider(Color.White)
    Column(
        modifier.background(Color(0xFF1B1B2F)).cornerRadius(16.dp).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("${allFeelings.size}", style = TextStyle(color = white, fontSize = 28.sp, fontWeight = FontWeight.Bold))
        Row(verticalAlignment = Alignment.CenterVertically) {
            MoodCategory.entries.sortedBy { it.sortValue }.forEach { category ->
                val count = allFeelings.count { it.mood.moodCategory == category }
                Box(GlanceModifier.size(10.dp).background(category.accentColor()).cornerRadius(5.dp)) {}
                // Padding, not a Spacer: a Glance Row keeps only its first 10 children (4 categories x 2 here).
                Text(" $count", GlanceModifier.padding(end = 6.dp), style = TextStyle(color = white, fontSize = 12.sp))
            }
        }
    }
}
