/*
 * Builds the check-in home-screen widget. It reads the newest check-in once through a Hilt entry
 * point and formats its moods and time before calling provideContent. It then hands those fixed
 * strings to a Glance layout that opens the main activity when tapped.
 */
package mood.widget

import android.content.ComponentName
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.settings.research.SurveyCompletedDependencies
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.firstOrNull
import org.lanmenia.telviren.R

/**
 * The medium check-in widget: the feeling of the latest check-in and when it was made; tapping it
 * opens the app to check in.
 */
class MoodWidget : GlanceAppWidget(R.layout.glance_error_layout) {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The widget is not injected, so the tracker is fetched through the application's Hilt
        // entry point.
        val checkIns = dagger.hilt.EntryPoints.get(context.applicationContext, SurveyCompletedDependencies::class.java).analyticsTracker
        // Takes only the first emission; if the flow ends without emitting or holds no check-in,
        // the result is null and every value derived below is null.
        val latest = checkIns.observeLatestCheckInDetails().firstOrNull()
        // Several moods are joined with an ampersand, e.g. Calm & Tired.
        val feeling = latest?.listMoods?.joinToString(" & ") { it.capitalizedName }
        val time = latest?.checkIn?.localCreatedAt?.format(DateTimeFormatter.ofPattern("EEE HH:mm"))
        val title = context.getString(R.string.app_name)
        provideContent {
            // The whole widget is one tap target that starts the main activity by its class name.
            Column(
                GlanceModifier.fillMaxSize().background(Color(0xFF1B1B2F)).cornerRadius(16.dp).padding(12.dp)
                    .clickable(actionStartActivity(ComponentName(context, "org.lanmenia.telviren.screens.main.MainActivity"))),
            ) {
                Text(title, style = TextStyle(color = ColorProvider(Color.White), fontSize = 14.sp, fontWeight = FontWeight.Bold))
                // A dash is shown when no check-in was found.
                Text(feeling ?: "—", style = TextStyle(color = ColorProvider(Color.White), fontSize = 20.sp))
                // The time line is left out entirely when there is no check-in.
                if (time != null) Text(time, style = TextStyle(color = ColorProvider(Color.White), fontSize = 12.sp))
            }
        }
    }
}
