/*
 * Binds one item to an optional select callback; runs nothing when null.
 */
package app.selection

class SelectItemAction(val onSelect: ((Registry) -> Unit)?, val item: Registry) : () -> Unit {
    override fun invoke() {
        onSelect?.invoke(item)
    }
}
