/*
 * No-argument lambda that does nothing and returns Unit.
 */
package focus

internal val unitSupplier: () -> Unit = {}
