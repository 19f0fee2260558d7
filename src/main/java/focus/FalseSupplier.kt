/*
 * Shared lambda that takes no arguments and always returns false.
 */
package focus

internal val falseSupplier = { false }
