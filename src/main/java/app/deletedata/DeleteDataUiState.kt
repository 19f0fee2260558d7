package app.deletedata

/** The delete-data sheet: delete everything, or dismiss (close icon, cancel, system back). */
data class DeleteDataUiState(
    val action: () -> Unit,
    val onDismiss: () -> Unit,
)
