/*
 * Invoking it calls onClick only when it was constructed with enabled true.
 */
package app.zennolin

private class EnabledClickAction(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) onClick()
    }
}
