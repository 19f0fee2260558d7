package app.cyvato

/** The pages of the burn-negative-thoughts pager, in their order: the intro card, its text, then writing the statements. */
enum class CyvaToTransitions {
    TRANSITION_CARD,
    INTRO,
    CREATE_STORY,
}

typealias CyvaToPage = CyvaToTransitions

/** The route argument keys of the burn tool. */
object CyvaToRoutes {
    const val cardId = "toolId"
}
