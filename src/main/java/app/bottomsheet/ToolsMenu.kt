/*
 * Lists the quick-access tools and, for each one, the route it opens, its title string and its
 * outline and filled icons. A sealed class with one object per tool keeps the set closed, and
 * `tools` puts them in display order.
 */
package app.bottomsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.analyze.AnalyzeRoute
import app.checkin.CheckInRoute
import app.friends.FriendInviteRoute
import app.mood.ui2.ToolsRoute
import app.navigation.NavRoute
import org.lanmenia.telviren.R

object ToolsMenu {
  /**
   * `tools` is a Lazy, so callers read `.value`; the list is built on first access and is ordered
   * CheckIn, Tools, Friend, Analyze, not in declaration order.
   */
  val tools = lazy {
      listOf(Tool.CheckIn, Tool.Tools, Tool.Friend, Tool.Analyze)
  }

  /**
   * `iconRes` and `selectedIconRes` are the outline and filled drawables, presumably for the
   * unselected and selected states.
   */
  sealed class Tool(val accent: NavRoute, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int, @DrawableRes val selectedIconRes: Int) {
      data object Analyze : Tool(AnalyzeRoute.ANALYZE_ROUTE, R.string.quick_access_analyze, R.drawable.mood_meter_outline, R.drawable.mood_meter_filled)
      data object CheckIn : Tool(CheckInRoute.CHECK_IN_ROUTE, R.string.quick_access_check_in, R.drawable.mood_smile_outline, R.drawable.mood_smile_filled)
      data object Friend : Tool(FriendInviteRoute, R.string.quick_access_friend, R.drawable.friends_outline, R.drawable.friends_filled)
      data object Tools : Tool(ToolsRoute, R.string.quick_access_more, R.drawable.tools_outline, R.drawable.tools_filled)
  }

}
