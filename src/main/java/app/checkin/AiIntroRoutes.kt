package app.checkin

import app.navigation.NavRoute

/** The AI features intro (consent before the AI week in review): IntroRoute in app.gallalia.intro. */
object GallaLiaIntroRoute : NavRoute("gallaLia/intro")

/** The reflect AI terms, which the check-in's reflect action opens while the AI is off. */
typealias ReflectIntroRoute = app.header.HeaderRoute
