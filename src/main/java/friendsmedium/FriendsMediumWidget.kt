package friendsmedium

import android.content.Context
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
import androidx.compose.ui.graphics.Color
import app.data.converter.Friend
import app.data.converter.FriendshipStatus
import app.remote2.Resource
import app.settings.research.SurveyCompletedDependencies
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.R
import android.content.ComponentName

/**
 * Home-screen widget with the friends' latest shared feelings (the medium one lists up to four
 * friends, newest share first). Tapping it opens the app.
 */
open class FriendsMediumWidget(private val maxFriends: Int = 4) : GlanceAppWidget(R.layout.glance_error_layout) {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val friends = loadFriends(context, maxFriends)
        val title = context.getString(R.string.friends_home_title)
        val empty = context.getString(R.string.friends_no_feeling)
        provideContent {
            Column(
                GlanceModifier.fillMaxSize().background(Color(0xFF1B1B2F)).cornerRadius(16.dp).padding(12.dp)
                    .clickable(actionStartActivity(ComponentName(context, "org.lanmenia.telviren.screens.main.MainActivity"))),
            ) {
                Text(title, style = TextStyle(color = ColorProvider(Color.White), fontSize = 14.sp, fontWeight = FontWeight.Bold))
                friends.forEach { friend ->
                    val moods = friend.friendLastCheckInMoods.joinToString(", ") { it.capitalizedName }
                    Text(
                        "${friend.name}: ${moods.ifEmpty { empty }}",
                        style = TextStyle(color = ColorProvider(Color.White), fontSize = 12.sp),
                        maxLines = 1,
                    )
                }
            }
        }
    }

    companion object {
        /** The signed-in user's accepted friends, those who shared most recently first. */
        suspend fun loadFriends(context: Context, count: Int): List<Friend> {
            val uid = FirebaseAuth.getInstance().uid ?: return emptyList()
            val groups = dagger.hilt.EntryPoints.get(context.applicationContext, SurveyCompletedDependencies::class.java).surveyRepository
            val result = groups.observeFriends(uid).first { it !is Resource.Loading }
            return result.data.orEmpty()
                .filter { it.status == FriendshipStatus.ACCEPTED }
                .sortedByDescending { it.sharedAt }
                .take(count)
        }
    }
}
