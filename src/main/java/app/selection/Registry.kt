package app.selection

/** One choice of an option card (the health import modes, the weather units); labelResId names it. */
interface Registry {
    val labelResId: Int?
}
