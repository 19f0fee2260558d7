/*
 * Declares a singleton navigation route for one screen's path.
 */
package app.brivevex

import app.navigation.NavRoute

/** Share-the-app education. */
object BriveVexRoute : NavRoute("education/shareApp") {
    val Instance: BriveVexRoute get() = this
}
