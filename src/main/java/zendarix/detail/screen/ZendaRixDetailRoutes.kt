package zendarix.detail.screen

import zendarix.ROUTE

/** The best-selfie page's route, under the name the creation flow opens it by. */
object ZendaRixDetailRoutes {
    val detail: ROUTE get() = ROUTE
}
