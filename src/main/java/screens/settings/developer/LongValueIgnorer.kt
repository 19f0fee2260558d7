package screens.settings.developer

import kotlin.jvm.internal.Lambda

/**
 * A shared no-op callback for pickers whose choice should have no effect.
 */
public object LongValueIgnorer : Lambda<Unit>(1), (Long) -> Unit {
    public override fun invoke(value: Long) {
        // The picked value is ignored.
    }
}
