package app.header

import app.navigation.NavRoute

/** The AI reflect terms, shown before AI features are enabled. */
object HeaderRoute : NavRoute("reflect/terms") {
    val Instance: HeaderRoute get() = this
}
