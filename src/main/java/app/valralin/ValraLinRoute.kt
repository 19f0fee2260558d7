package app.valralin

import app.navigation.NavRoute

/** Invitation to the demographic survey. */
object ValraLinRoute : NavRoute("education/demographic") {
    val Instance: ValraLinRoute get() = this
}
