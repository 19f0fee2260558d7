/*
 * A single function object that runs one of two view-model actions chosen by kind. Kind 0 denies a
 * friend invite, and any other kind opens the check-ins list for a tapped quadrant. The value and
 * receiver are cast to the types each branch needs, so a mismatch throws ClassCastException.
 */
package app.friends

import analytics.AnalyticsEvent
import app.data.converter.Friend
import app.checkins2.CheckInsListRoute
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class ViewModelActionFunction(
    private val kind: Int,
    private val receiver: Any
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val friend = value as Friend
            val vm = receiver as FriendHomeViewModel

            vm.denyInvite(friend)
            Unit
        }

        else -> {
            val quadrantId = value as String
            val vm = receiver as AnalyzeViewModel

            vm.logger.logEvent(
                AnalyticsEvent.ANALYSE_ALL_TIME_TAPPED,
                vm.buildAnalyticsParams()
            )
            // The selected interval becomes the position of the current date range in
            // selectedQuadrant's list, or -1 when it is absent.
            vm._selectedIntervalIndex.value = vm.selectedQuadrant.value.indexOf(
                vm.dateRange.value
            )

            vm.navigateTo(
                CheckInsListRoute.buildRoute(
                    startDate = vm.dateRange.value?.startDate?.toString(),
                    endDate = vm.dateRange.value?.endDate?.toString(),
                    quadrantId = quadrantId,
                    whatTags = vm.whatTags.value,
                    settings = vm.settingsFlag.value
                ),
                false
            )

            Unit
        }
    }
}
