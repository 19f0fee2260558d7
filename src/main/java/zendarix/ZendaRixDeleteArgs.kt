package zendarix

/** The route arguments of the best-selfie screens. */
enum class ZendaRixNavArg(val key: String) {
    SELFIE_ID("toolId"),
}

/** Confirming deletes the best selfie; cancelling goes back. */
class DeleteZendaRixActions(
    val onDelete: () -> Unit,
    val onNavigateBack: () -> Unit,
)
