package friendsmedium

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import app.data.converter.Friend
import app.ui.friends.FriendCircle
import app.ui.friends.MoodIconSize
import app.data.converter.FriendshipStatus
import app.remote2.Resource
import app.settings.research.SurveyCompletedDependencies
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.R
import android.content.ComponentName

/**
 * Home-screen widget with the friends' latest shared feelings (the medium one lists up to four
 * friends, newest share first), drawn by the friends' circle ([FriendCircle]). Tapping it opens the app.
 */
open class FriendsMediumWidget(
    private val maxFriends: Int = 4,
    private val size: MoodIconSize = MoodIconSize.MEDIUM,
) : GlanceAppWidget(R.layout.glance_error_layout) {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val friends = loadFriends(context, maxFriends)
        val openApp = actionStartActivity(ComponentName(context, "org.lanmenia.telviren.screens.main.MainActivity"))
        provideContent {
            FriendCircle(friendList = friends, modifier = GlanceModifier, size = size, onClickAction = openApp)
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
