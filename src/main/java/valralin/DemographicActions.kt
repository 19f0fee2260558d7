package valralin

/** Given by position: start the survey (confirm), ask later (cancel), close. */
data class DemographicActions(
    override val onConfirm: () -> Unit,
    override val onCancel: () -> Unit,
    override val onClose: () -> Unit,
) : ValraLinInterface
