package deletecheckin

/** The delete-check-in sheet's two actions: delete (then back to the check-in tab) and close. */
data class DeleteCheckInUiState(
    val onDelete: () -> Unit,
    val onClose: () -> Unit,
)
