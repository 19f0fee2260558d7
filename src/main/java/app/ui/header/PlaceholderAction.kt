/*
 * Does nothing when invoked; the dark preview passes it to PromoContent as an argument.
 */
package app.ui.header

object PlaceholderAction : () -> Unit by {}
