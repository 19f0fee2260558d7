/*
 * A function object that ignores its calls; a preview passes it to PromoContent.
 */
package app.ui.header

object NoOpAction : () -> Unit by {}
