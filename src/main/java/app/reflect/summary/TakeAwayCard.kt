/*
 * Shows a takeaway as a mood summary card, titled by its action status and using that status's
 * icon, with the takeaway text as the body. The top bar can hold a bookmark toggle. A tap reports
 * the flipped state through onBookmark and does not change it here, so the icon changes only when
 * the caller supplies a takeAway with the new isBookmarked value.
 */
package app.reflect.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mood2.getIconResForStatus
import app.repository.ReflectTakeAway
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

val TakeAwayFontSize = 14.sp

@Composable
fun TakeAway(
    takeAway: ReflectTakeAway,
    showBookmark: Boolean?,
    moodCategories: List<MoodCategory>,
    modifier: Modifier,
    onBookmark: (Boolean) -> Unit
) {
    val checkInAction = takeAway.action
    // Keyed on isBookmarked, so the icon resource is chosen again only when that flag changes.
    val bookMarkIcon = remember(takeAway.isBookmarked) {
        if (takeAway.isBookmarked) R.drawable.right_icon else R.drawable.right_icon_empty
    }
    showMoodSummary(
        title = checkInAction.status,
        iconRes = getIconResForStatus(checkInAction),
        moodCategories = moodCategories,
        modifier = modifier,
        topBar = {
            if (showBookmark == true) {
                // Reached only when showBookmark is exactly true; null hides the icon the same way
                // false does.
                Image(
                    painter = painterResource(bookMarkIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(20.dp)
                        .clickable {
                            // Sends the opposite of the current flag. For example, a bookmarked
                            // takeaway sends false.
                            onBookmark(!takeAway.isBookmarked)
                        })
            }
        },
        bodyContent = { paddingValues ->
            Text(
                text = takeAway.text,
                modifier = Modifier.padding(paddingValues),
                fontSize = TakeAwayFontSize
            )
        }
    )
}
