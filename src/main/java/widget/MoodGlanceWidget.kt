/*
 * A Glance home-screen widget that, on every content request, gets a CheckInRepository through a
 * Hilt entry point for the given context and shows SurveyListContent built from it, with the
 * passed layout used as its error layout.
 */
package widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import org.lanmenia.telviren.R
import androidx.glance.appwidget.provideContent
import app.repository.CheckInRepository
import app.settings.research.SurveyCompletedDependencies

class MoodGlanceWidget : GlanceAppWidget(R.layout.glance_error_layout) {
    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        val entryPoint = dagger.hilt.EntryPoints.get(context, SurveyCompletedDependencies::class.java)
        val viewModel: CheckInRepository = entryPoint.analyticsTracker

        provideContent(
            content = SurveyListContent(viewModel),
        )
    }
}
