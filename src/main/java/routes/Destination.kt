package routes

import android.net.Uri
import app.strategy.StrategyLandingRoute

/**
 * Where a check-in's detail page leads, each with the route that opens it. A null check-in id
 * (no check-in set yet) goes into the route as "null" and matches no check-in.
 */
sealed class Destination {

    object DateTimeEdition : Destination() {
        fun createRoute(checkInId: Long?) = "checkIn/dateTime/$checkInId"
    }

    object AddPhoto : Destination() {
        fun createRoute(checkInId: Long?) = "ixmeRen/image/$checkInId"
    }

    object AddVoiceClip : Destination() {
        fun createRoute(checkInId: Long?) = "recordVoice/$checkInId"
    }

    object AddTags : Destination() {
        fun createRoute(checkInId: Long?) = "editTag/$checkInId"
    }

    object AddNote : Destination() {
        fun createRoute(checkInId: Long?) = "ixmeRen/comment?checkInId=$checkInId"
    }

    object Reflections : Destination() {
        fun createRoute(checkInId: Long?) = "reflect/write/$checkInId"
    }

    object Attachments : Destination() {
        fun createRoute(checkInId: Long?) = "editHealth/$checkInId"
    }

    /** The mood article; the card title travels as a query parameter. */
    object NorvoLix : Destination() {
        fun createRoute(cardTitle: String, prependCardTitle: String? = null, articleId: String?) =
            "checkInDetail/norvoLix/$articleId?cardTitle=$cardTitle" +
                (if (prependCardTitle != null) "&prependCardTitle=${Uri.encode(prependCardTitle)}" else "")
    }

    object Tool : Destination() {
        fun createRoute(toolId: Any) = StrategyLandingRoute.buildRoute(toolId.toString())
    }

    object ToolsTab : Destination() {
        fun createRoute() = "tools"
    }
}
