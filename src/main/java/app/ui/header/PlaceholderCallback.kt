/*
 * An empty function object that the dark preview composable hands to PromoContent.
 */
package app.ui.header

object PlaceholderCallback : () -> Unit by {}
